/*
 * Shows one settings screen under a toolbar that has back and close controls, with the screen
 * picked by the PreferenceCategory in the arguments. onViewCreated reads the category and origin
 * from the arguments, then attaches the matching inner fragment under the tag "fragment". Back
 * removes that child and then asks a ProfileContainerViewModel to go back; close asks it to close.
 * The origin decides whether the parent fragment's view model or the activity's view model gets
 * these requests, so both arguments are best set through newInstance.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.preference

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.PreferenceGenericFragmentBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.ProfileContainerViewModel
import nl.cyrevel.android.waterkaarten.tabs.profile.boat.MyBoatFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.mapoptions.MapOptionsFragment

/**
 * A [Fragment] to display Preferences ( et cetera ) separately, either in fragment or activity.
 * This will contain a [Toolbar] for 1 child fragment
 */
class PreferenceGenericFragment : BaseFragment() {

    private lateinit var binding: PreferenceGenericFragmentBinding
    private var childFragment: Fragment? = null

    var preferenceCategory: PreferenceCategory? = null
    var origin: String = ORIGIN_VALUE_FRAGMENT
    /**
     * Scoped to the parent fragment, so this only resolves when the fragment is nested; it is used
     * only when origin equals "fragment".
     */
    private val containerViewModel by viewModels<ProfileContainerViewModel>({ requireParentFragment() })
    /**
     * Shared with the hosting activity; it gets the requests for any origin other than "fragment",
     * such as "activity".
     */
    private val activityViewModel by activityViewModels<ProfileContainerViewModel>()

    companion object {
        const val TYPE_KEY = "type"
        const val ORIGIN_KEY = "origin"
        const val ORIGIN_VALUE_FRAGMENT = "fragment"
        const val ORIGIN_VALUE_ACTIVITY = "activity"

        /**
         * A new instance for this fragment
         */
        fun newInstance(type: PreferenceCategory, origin: String) = PreferenceGenericFragment().apply {
            arguments = bundleOf(TYPE_KEY to type, ORIGIN_KEY to origin)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PreferenceGenericFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing or non-matching category leaves this null, so the toolbar gets no title and no
        // child fragment is added.
        preferenceCategory = arguments?.getSerializable(TYPE_KEY) as? PreferenceCategory
        origin = arguments?.getString(ORIGIN_KEY) ?: ORIGIN_VALUE_FRAGMENT
        setBaseFragment()

        preferenceCategory?.let {
            binding.toolbar.title = getString(it.title)
        }
        binding.toolbar.apply {
            setNavigationOnClickListener {
                childFragment?.let {
                    // commitNow removes the child synchronously, so it is gone before the go-back
                    // request is sent.
                    childFragmentManager.beginTransaction().remove(it).commitNow()
                }
                if (origin == ORIGIN_VALUE_FRAGMENT)
                    containerViewModel.requestGoBack()
                else
                    activityViewModel.requestGoBack()
            }
        }
        binding.closeButton.setOnClickListener {
            if (origin == ORIGIN_VALUE_FRAGMENT)
                containerViewModel.requestClose()
            else
                activityViewModel.requestClose()
        }
    }

    override fun isStatusBarLight(): Boolean = false

    /**
     * Clean up
     */
    override fun onDestroy() {
        super.onDestroy()
        childFragment = null
    }

    private fun setBaseFragment() {
        // After a configuration change the child manager restores the earlier child under this
        // tag, so it is reused instead of a second copy being added.
        childFragmentManager.findFragmentByTag("fragment")?.let {
            childFragment = it
            return
        }
        getInnerFragment()?.let {
            val transaction = childFragmentManager.beginTransaction()
            childFragment = it
            // Uses the same tag that the lookup above searches for.
            transaction.add(R.id.fragment_container_preference, it, "fragment")
            transaction.commit()
        }
    }

    private fun getInnerFragment(): Fragment? {
        preferenceCategory?.let {
            // The when covers every enum value, so each category yields a new instance of exactly
            // one fragment.
            return when(it) {
                PreferenceCategory.MAP_OPTIONS -> MapOptionsFragment()
                PreferenceCategory.MY_BOAT -> MyBoatFragment()
            }
        }
        return null
    }
}
