/*
 * Hosts the profile preference screens. It opens a PreferenceGenericFragment for the category
 * named in the launching intent, then swaps fragments whenever ProfileContainerViewModel state
 * asks for one, and every swap goes onto the back stack. When launched with a known required-edit
 * id, it shows a message and a button. A SharedPreferences listener re-checks completion on each
 * change. Pressing the button while the edit is complete returns RESULT_REQUIRED_EDIT_COMPLETED
 * and finishes.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.preference

import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.ActivityPreferenceContainerBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseActivity
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.tabs.profile.ProfileContainerViewModel
import nl.cyrevel.android.waterkaarten.utils.lifecycle.WindowFlagUtil
import org.koin.android.ext.android.inject

class PreferenceContainerActivity : BaseActivity(), SharedPreferences.OnSharedPreferenceChangeListener {
    private lateinit var binding: ActivityPreferenceContainerBinding
    private val containerViewModel : ProfileContainerViewModel by viewModels()
    private val keyValue : KeyValue by inject()
    private val analyticsService : AnalyticsService by inject()
    /**
     * Null when the activity was not opened for a required edit; set in setupRequiredEdit and read
     * by the listener and the completion check.
     */
    private var requiredEditType: RequiredEditType? = null

    companion object {
        const val PREF_TYPE_KEY = "pref_type"
        const val PREF_TYPE_MAP_SETTINGS = "map_settings"
        const val PREF_TYPE_MY_BOAT = "my_boat"
        const val REQUIRED_EDIT_ID = "required_edit"
        const val REQUIRED_EDIT_REQUEST = 1

        const val RESULT_REQUIRED_EDIT_COMPLETED = 10
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPreferenceContainerBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        setTopPadding(binding.root)

        // Only on first creation: after recreation the fragment manager restores its fragments, so
        // adding one again would stack a duplicate.
        if (savedInstanceState == null) {
            // A missing extra falls back to map settings.
            setMainFragment(intent.getStringExtra(PREF_TYPE_KEY) ?: PREF_TYPE_MAP_SETTINGS)
        }

        WindowFlagUtil.makeFullscreen(this)
        WindowFlagUtil.setStatusBarLight(this, true)
        // A missing extra gives -1; the required-edit container is hidden when
        // RequiredEditType.get yields null for the id.
        setupRequiredEdit(intent.getIntExtra(REQUIRED_EDIT_ID, -1))

        // Paired with the unregister in onDestroy so the shared preferences do not keep calling a
        // destroyed activity.
        keyValue.prefs().registerOnSharedPreferenceChangeListener(this)

        initViewModel()
    }

    fun close() {
        finish()
    }

    private fun requestFragment(fragment: Fragment, animate : Boolean) {
        supportFragmentManager.run {
            val transaction = beginTransaction()
            if(animate) {
                transaction.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
            }

            transaction.replace(R.id.activity_preference_container, fragment, fragment.javaClass.canonicalName)
            // Every fragment, the first one included, is added to the back stack, which is why
            // goBack treats a count of 1 as the start screen.
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        keyValue.prefs().unregisterOnSharedPreferenceChangeListener(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        goBack()
    }

    private fun initViewModel() {
        // One state can request a fragment, a back step and a close at once; they are handled in
        // that order.
        containerViewModel.state.observe(this) {
            it.requestedFragment?.let { fragment-> requestFragment(fragment, it.animated) }

            if (it.requestedBack) { goBack() }
            if (it.requestedClose) { close() }
        }
    }

    fun goBack() {
        // For example, with only the initial fragment on the stack (count 1) the activity finishes
        // with a slide-out instead of popping to an empty container; with 2 entries it pops one.
        if (supportFragmentManager.backStackEntryCount == 1) {
            // Go back to activity if we've reached back stack end
            finish()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Without a required edit the banner is hidden, so any preference change is ignored.
        if (requiredEditType == null) { return }

        updateRequiredEditMessageComponents()
    }

    private fun updateRequiredEditMessageComponents() {
        val isCompleted = isRequiredEditCompleted()
        binding.requiredEditMessage.isVisible = !isCompleted

        binding.requiredEditButton.positiveButton.setCardBackgroundColor(ContextCompat.getColor(this,
            if (isCompleted) R.color.iris else R.color.unselected_button))
        binding.requiredEditButton.positiveButtonText.setTextColor(ContextCompat.getColor(this,
            if (isCompleted) R.color.white else R.color.blue_grey))
    }

    private fun setMainFragment(type: String) {
        // "my_boat" gives MY_BOAT; "map_settings" or any other string gives MAP_OPTIONS.
        val category = if (type == PREF_TYPE_MY_BOAT) PreferenceCategory.MY_BOAT else PreferenceCategory.MAP_OPTIONS
        val fragment = PreferenceGenericFragment.newInstance(category, "activity")
        requestFragment(fragment, false)
    }

    private fun setupRequiredEdit(type: Int) {
        val requiredEditType = RequiredEditType.get(type)

        binding.requiredEditContainer.isVisible = requiredEditType != null

        if (requiredEditType != null) {
            binding.requiredEditMessage.setText(requiredEditType.message)
            binding.requiredEditButton.positiveButtonText.setText(requiredEditType.button)
            binding.requiredEditButton.root.setOnClickListener {
                analyticsService.log(requiredEditType.buttonAnalytic)

                // While incomplete a click only logs the analytic and the activity stays open.
                if (isRequiredEditCompleted()) {
                    setResult(RESULT_REQUIRED_EDIT_COMPLETED)
                    finish()
                }
            }
        }

        this.requiredEditType = requiredEditType

        // Also runs when there is no required edit: the completion check then returns false, and
        // the button is styled as unselected inside the hidden container.
        updateRequiredEditMessageComponents()
    }

    private fun isRequiredEditCompleted(): Boolean {
        // The elvis return exits with false when no required edit is set; otherwise completion is
        // decided per type, here from the cached BoatData.
        return when (requiredEditType ?: return false) {
            RequiredEditType.DimensionsForRoutePlanning -> {
                BoatData.getCached(this).didSetAllValuesRequiredForRoutes()
            }
        }
    }
}
