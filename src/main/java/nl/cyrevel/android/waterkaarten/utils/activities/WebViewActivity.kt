package nl.cyrevel.android.waterkaarten.utils.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import io.nlopez.smartlocation.R

import nl.cyrevel.android.anwbwaterkaarten.databinding.ScreenBrowserBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A single-page content activity.
 */
class WebViewActivity : BaseActivity() {
    /**
     * Model for webviewActivity
     */
    private val viewModel by viewModel<WebViewViewModel>()

    /**
     * This is set in onCreate before any use.
     */
    private lateinit var binding: ScreenBrowserBinding

    /**
     * Helpers for starting this activity.
     */
    companion object {
        /**
         * Starts the activity with the web to load.
         */
        fun start(
            from: Activity,
            title: String?,
            url: String?,
            file: String?,
            insertVersion: Boolean,
        ) {
            // getIntent accepts any Context, but start requires an Activity to launch from.
            val intent: Intent = getIntent(from, title, url, file, insertVersion)
            from.startActivity(intent)
        }

        /**
         * Builds the intent that starts the activity with the web to load.
         */
        fun getIntent(
            from: Context,
            title: String?,
            url: String?,
            file: String?,
            insertVersion: Boolean,
        ): Intent {
            val intent = Intent(from, WebViewActivity::class.java)
            // These keys must match the ones read in onCreate. Title is always put, even when
            // null. Url and file are put only when given, so absent extras read back as null.
            intent.putExtra("title", title)
            if (url != null) intent.putExtra("url", url)
            if (file != null) intent.putExtra("file", file)
            intent.putExtra("insertversion", insertVersion)
            return intent
        }
    }

    /**
     * The onCreate of the activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ScreenBrowserBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // Fetch our intent.
        val intent = intent

        // Get the title.
        val title = intent.getStringExtra("title")

        // Configure the toolbar by replace our app bar with the page toolbar.
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setToolbar(toolbar, true)
        supportActionBar?.title = title

        // Configure the web view.
        val assetLoader = viewModel.getAssetLoader(this)
        val webView = binding.webview
        val loaderContainer = binding.loaderContainer
        val progressBar = binding.progressBar
        // This defaults to false when the extra is missing.
        val insertVersion = intent.getBooleanExtra("insertversion", false)
        val client = WATWebViewClient(this, assetLoader, webView, loaderContainer, progressBar, insertVersion)
        // Settings such as JavaScript are applied before the first load.
        client.setupSettings()
        // The client is attached before loading, so URL handling and request interception cover
        // the first page.
        webView.webViewClient = client
        // When both extras are present, startLoad uses the file and ignores the url.
        client.startLoad(intent.getStringExtra("file"), intent.getStringExtra("url"), this)
    }
}
