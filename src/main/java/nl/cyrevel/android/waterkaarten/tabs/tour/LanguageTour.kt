/*
 * First onboarding step: lets the user pick Dutch, English or German, saves the pick under the
 * "lang" preference, then moves on to the location-permission step. onCreate loads the language
 * keys and current language, and setupView wires the buttons. Each pick goes through
 * selectLanguage, which stores the key, refreshes the localization service and calls
 * updateLanguageButtons to re-highlight and relabel. A pick only changes the localized context
 * kept here; the activity itself is not recreated.
 */
package nl.cyrevel.android.waterkaarten.tabs.tour

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityOptionsCompat
import androidx.preference.PreferenceManager
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.ActivityLanguageTourBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseActivity
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey

class LanguageTour : BaseActivity() {

    private lateinit var binding: ActivityLanguageTourBinding
    /**
     * Holds the keys from R.array.language_keys. The button handlers index it as 0 Dutch, 1
     * English, 2 German, so the array must keep that order and have at least three entries.
     */
    private lateinit var supportedLanguages: Array<String>
    private lateinit var languageValue: String
    private var translatedContext: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageTourBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        supportedLanguages = resources.getStringArray(R.array.language_keys)
        languageValue = localizationService.getLanguage()

        setupView()
        Analytics.inst().log(AnalyticsKey.OnboardingLanguageSelectionScreenView)
    }

    private fun selectLanguage(index: Int) {

        languageValue = supportedLanguages[index]
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        prefs.edit()
            .putString("lang", languageValue)
            .apply()
        // The cache is cleared before asking for a localized context so that the returned context
        // reflects the language just written to preferences, not the previous one.
        localizationService.clearCache()
        translatedContext = localizationService.getLocalizedContext()
        // Set the continue button text
        val text = getString(R.string.mobile_data_warning_continue)
        binding.btnLanguageTourContinue.text = text

        updateLanguageButtons()
    }

    private fun setupView() {

        binding.apply {
            btnLanguageDutch.setOnClickListener {
                Analytics.inst().log(AnalyticsKey.OnboardingLanguageSelectDutch)
                selectLanguage(0)
            }
            btnLanguageEnglish.setOnClickListener {
                Analytics.inst().log(AnalyticsKey.OnboardingLanguageSelectEnglish)
                selectLanguage(1)
            }
            btnLanguageGerman.setOnClickListener {
                Analytics.inst().log(AnalyticsKey.OnboardingLanguageSelectGerman)
                selectLanguage(2)
            }
            btnLanguageTourContinue.setOnClickListener {
                Analytics.inst().log(AnalyticsKey.OnboardingLanguageSelectNext)
                navigateToTour()
            }
        }
        updateLanguageButtons()
    }

    private fun updateLanguageButtons() {

        val languageButtons: List<AppCompatButton> = with(binding) {
            listOf(
                btnLanguageDutch,
                btnLanguageGerman,
                btnLanguageEnglish
            )
        }

        // Localize the continue button text
        with(binding.btnLanguageTourContinue) {
            // translatedContext stays null until the first pick, so the label then comes from this
            // activity's own resources. After a pick it is read from the localized context, so it
            // shows in the new language at once.
            translatedContext?.let { context ->
                text = context.getString(R.string.tour_button_helpdesk)
            } ?: run {
                setText(R.string.tour_button_helpdesk)
            }
        }

        // Any stored value that matches neither the English nor the German key, such as an
        // unrecognised language, highlights Dutch.
        val selectedButton: AppCompatButton = when (languageValue) {
            supportedLanguages[2] -> binding.btnLanguageGerman
            supportedLanguages[1] -> binding.btnLanguageEnglish
            else -> binding.btnLanguageDutch
        }

        languageButtons.forEach { button ->
            button.isSelected = button == selectedButton

        }
    }

    private fun navigateToTour() {
        val options = ActivityOptionsCompat.makeCustomAnimation(
            this,
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )

        startActivity(
            Intent(this, LocationPermissionActivity::class.java),
            options.toBundle()
        )
        // Finishing removes this step from the back stack, so Back from the permission step does
        // not return here.
        finish()
    }
}
