/*
 * Runs the app's start sequence. A launch from a push notification may first open a web view or
 * the purchase screen, and the start resumes in init when that screen returns. init shows the
 * splash layout, enters loadingGroup once and registers a notify block, then fetches remote config
 * and updates the subscription status. The update's success and error handlers both leave the
 * group. From the notify block, a logged-in user's boot track file data is read on the IO scope,
 * and navigateToNext then picks the intro tour, home or login selection.
 */
package nl.cyrevel.android.waterkaarten.tabs.splash

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.api.Api
import nl.cyrevel.android.waterkaarten.api.DispatchGroup
import nl.cyrevel.android.waterkaarten.app.base.BaseActivity
import nl.cyrevel.android.waterkaarten.manager.trackfiles.TrackFileShareManager
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService
import nl.cyrevel.android.waterkaarten.modules.subscription.purchase.GooglePurchaseActivity
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.activities.WebViewActivity
import nl.cyrevel.android.waterkaarten.utils.navigation.NavigatorImpl
import org.koin.android.ext.android.inject

/**
 * Displays the splash screen while the remote config and subscription status are loaded,
 * then navigates to the intro tour, home or login selection.
 */
class SplashActivity<T> : BaseActivity() {

    private val keyValue: KeyValue by inject()
    private val trackFileShareManager: TrackFileShareManager by inject()
    private val logTag = Logger.Tag.FLOW_SPLASH
    private val subscriptionService: SubscriptionService by inject()
    private val api: Api by inject()
    private var loadingGroup : DispatchGroup = DispatchGroup()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val t1 = System.currentTimeMillis()

        // A push launch is recognised by the from_push flag being true or by any click_action
        // value; that branch returns early, so setSupportedOrientations runs only on the normal
        // path.
        if (intent.getBooleanExtra(PUSH_KEY , false) || intent.getStringExtra(PUSH_CLICK_ACTION_KEY) != null) {
            handleFromPush()
            Log.d("WKApp", "Splash activity init finished. Took ${(System.currentTimeMillis() - t1)} ms")
            return
        } else{
            init()
        }

        Log.d("WKApp", "Splash activity init finished. Took ${(System.currentTimeMillis() - t1)} ms")

        setSupportedOrientations()
    }

    private fun setSupportedOrientations(){
        // The portrait_only resource decides between a portrait lock and following the sensor in
        // every orientation.
        requestedOrientation = if (resources.getBoolean(R.bool.portrait_only)) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
    }

    private fun handleFromPush(){
        // A push launch can arrive before analytics is set up, so it is initialised here before
        // any NotificationOpened event is logged.
        if (!Analytics.isInitialised) {
            Analytics.init(this)
            Analytics.inst().setKeyValue(keyValue)
        }

        // A missing type is null and matches neither branch, so it ends in init; a missing title
        // is logged as an empty string.
        val type = intent.getStringExtra("type")
        val title = intent.getStringExtra("title") ?: ""

        // Any app can start the splash screen with these extras, so only an https address opens in
        // the app's own web view; another one falls through to the normal start below.
        if (type == "type_url" && Uri.parse(intent.getStringExtra("url") ?: "").scheme.equals("https", ignoreCase = true)) {
            val url = intent.getStringExtra("url") ?: ""

            val intent = WebViewActivity.getIntent(this, title, url, null, true)
            Analytics.inst().log(AnalyticsKey.NotificationOpened, mapOf("url" to url, "title" to title))
            // Started for a result so that onActivityResult can resume the normal start when the
            // web view closes.
            startActivityForResult(intent, WEBVIEW_PUSH)

        } else if (type == "type_discount") {
            Analytics.inst().log(AnalyticsKey.NotificationOpened, mapOf("title" to title))
            val intent = Intent(applicationContext, GooglePurchaseActivity::class.java)
            intent.putExtra("source", "push_notification")
            startActivityForResult(intent, DISCOUNT_PUSH)
        } else {
            // no known type, continue the normal start process
            Analytics.inst().log(AnalyticsKey.NotificationOpened, mapOf("title" to title))
            init()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result code from the web view or discount screen resumes the start; other request
        // codes go to the base class.
        if (requestCode == WEBVIEW_PUSH || requestCode == DISCOUNT_PUSH) {
            init()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // -Functions that initialize the start process and navigate further once finished

    private fun init() {
        val t1 = System.currentTimeMillis()

        // A failure to inflate the layout is only logged; the loading and navigation below still
        // run.
        try {
            setContentView(R.layout.screen_splash)
        } catch (e: Exception) {
            Logger.error(e)
        }

        // Left again once the subscription check has finished
        loadingGroup.enter()

        // runOnUiThread puts the login check and navigation on the main thread, whatever thread
        // calls the notify block.
        loadingGroup.notify {
            runOnUiThread {
                if (subscriptionService.isLoggedIn()) {
                    checkTrackFile()
                } else {
                    navigateToNext(loggedIn = false)
                }
            }

            Log.d("WKApp", "Finished loading app. Took: ${(System.currentTimeMillis() - t1)}")
        }

        checkRemoteConfig()
    }

    private fun checkSubscription() {
        Logger.log(logTag, "check-sub")

        // The status update runs on the io scheduler with results on the main thread; success and
        // error both call processSubscriptionResult, so each check leaves the group once.
        compositeDisposable.addAll(
            subscriptionService.updateSubscriptionStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        processSubscriptionResult()
                        isTokenReceived = true
                    },
                    { error ->
                        Logger.error(logTag, error)
                        processSubscriptionResult()
                    })
        )
    }

    private fun processSubscriptionResult() {
        // Subscription check complete
        loadingGroup.leave()
    }

    private fun checkRemoteConfig() {
        Logger.log(logTag, "check-remove-config")

        // Both the normal and the failing path call checkSubscription, so the leave matching
        // init's enter is reached even when fetching the config throws.
        try {
            api.fetchConfig()
            checkSubscription()
        } catch (e: Exception) {
            Logger.error(logTag, e)
            checkSubscription()
        }
    }

    /**
     * Keeps navigation from starting an activity after the splash has been closed or destroyed
     * while loading.
     */
    private fun activityIsFinishing(): Boolean = isFinishing || isDestroyed

    private fun navigateToNext(loggedIn: Boolean = false) {
        if (activityIsFinishing())
            return

        // The tour check comes first: a logged-in user who has not visited the tour goes to the
        // tour, not home.
        if (!keyValue.isTourVisited()) {
            Logger.log(logTag, "go-to-tour")
            NavigatorImpl.inst.goToIntroTour(this)
        } else if (loggedIn) {
            Logger.log(logTag, "go-to-home")
            NavigatorImpl.inst.goToHomeFromSplash(this)
        } else {
            Logger.log(logTag, "go-to-sub")
            NavigatorImpl.inst.goToLoginSelection(this, forward = true)
        }
    }

    private fun checkTrackFile() {
        // Navigation waits until getBootTrackFileData has returned for this activity.
        coroutineScopeIO.launch {
            trackFileShareManager.getBootTrackFileData(this@SplashActivity)
            navigateToNext(loggedIn = true)
        }
    }

    companion object {
        // Set once the subscription status has been received successfully.
        var isTokenReceived = false

        /**
         * Request codes that let onActivityResult tell the pushed screens apart from other
         * results.
         */
        const val WEBVIEW_PUSH = 100
        const val DISCOUNT_PUSH = 200
        const val PUSH_KEY = "from_push"
        const val PUSH_CLICK_ACTION_KEY = "click_action"
    }
}
