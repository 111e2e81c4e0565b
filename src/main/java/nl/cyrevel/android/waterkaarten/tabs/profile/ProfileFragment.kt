/*
 * Hosts the profile area as a full-screen bottom dialog whose child fragment manager holds a stack
 * of profile screens, with ProfileMainFragment at the bottom. On first creation it pushes the main
 * screen, then may jump to a screen chosen by the go_to argument or start the purchase activity.
 * After that, the ProfileContainerViewModel state drives navigation by asking for pushes, back
 * steps and closing. Its isClosable flag decides whether back and dragging may dismiss the dialog.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentProfileBinding
import nl.cyrevel.android.waterkaarten.dialog.TransparentBottomDialogFragment
import nl.cyrevel.android.waterkaarten.modules.subscription.purchase.GooglePurchaseActivity
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivity
import nl.cyrevel.android.waterkaarten.tabs.profile.ais.AisDevicesFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.mapdownload.PartialDownloadsFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.webview.WebViewFragment

class ProfileFragment : TransparentBottomDialogFragment() {

    private lateinit var binding: FragmentProfileBinding
    private val viewModel: ProfileContainerViewModel by viewModels()

    // region LifeCycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        setStyle(STYLE_NORMAL, R.style.StandardBottomSheetDialog)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // This runs only on first creation. After recreation the fragment manager restores the
        // child back stack, and pushing again would stack a second main screen.
        if (savedInstanceState == null) requestMainProfile()

        // The jump also runs only on first creation. A missing or null go_to reads as 0, which get
        // maps to null, so newInstance(null) just shows the main screen.
        when (arguments?.getInt(KEY_GO_TO)?.takeIf { savedInstanceState == null }?.let { ProfileFragmentScreenType.get(it) }) {
            ProfileFragmentScreenType.partialDownloads -> {
                // This is pushed above the main screen, so back returns to it.
                requestFragment(PartialDownloadsFragment.newInstance(arguments?.getInt("start_download_area_key"), null), false)
            }

            ProfileFragmentScreenType.aisDevices -> {
                requestFragment(AisDevicesFragment.newInstance(), false)
            }

            ProfileFragmentScreenType.purchase -> {
                // The purchase flow is a separate activity, so it adds nothing to the child back
                // stack.
                startActivityForResult(Intent(context, GooglePurchaseActivity::class.java), 8881)
            }

            null -> {
            }
        }

        initViewModel()
    }

    override fun backButtonPressed(): Boolean {
        // At the main screen this returns the opposite of isClosable, or false when no state
        // exists yet. Deeper screens pop one step and return true.
        return if (childFragmentManager.fragments.lastOrNull() is ProfileMainFragment) {
            viewModel.state.value?.isClosable?.not() ?: false
        } else {
            goBack()
            true
        }
    }

    /**
     * Dragging is also blocked while a web view is the top child.
     */
    override fun draggingIsDisabled(): Boolean =
        viewModel.state.value?.isClosable?.not() ?: false || childFragmentManager.fragments.lastOrNull() is WebViewFragment

    override fun onlyFullScreenAllowed() = true

    override fun shouldOpenFullScreen() = true

    // endregion

    private fun close() = dismiss()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Allow orientation when closing dialog.
        (activity as? HomeActivity)?.setPortraitOnly(false)
    }

    private fun goBack() {
        childFragmentManager.popBackStack()
    }

    private fun initViewModel() {
        // One state can request a fragment, a back step and a close; they run in that order.
        // The state already stored when a new view registers was carried out for the old view,
        // whose back stack is restored, so it is not replayed.
        val handledState = viewModel.state.value
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state === handledState) return@observe
            state.requestedFragment?.let { requestFragment(it, state.animated) }
            if (state.requestedBack) goBack()
            if (state.requestedClose) close()
        }
    }

    private fun requestMainProfile() {
        requestFragment(ProfileMainFragment(), false)
    }

    /**
     * Every push goes onto the back stack so goBack can undo it. The four animations are enter,
     * exit, pop enter and pop exit, so popping slides the other way. The tag is the fragment's
     * class name.
     */
    private fun requestFragment(fragment: Fragment, animated: Boolean) {
        childFragmentManager.beginTransaction().apply {
            if (animated) {
                setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
            }
            replace(R.id.profile_fragment_container, fragment, fragment.javaClass.canonicalName)
            addToBackStack(null)
            commit()
        }
    }

    companion object {
        const val KEY_GO_TO = "go_to"

        fun newInstance(
            goToScreen: ProfileFragmentScreenType?,
            partialDownloadAreaCode: Int? = null,
        ) = ProfileFragment().apply {
            arguments = bundleOf(
                KEY_GO_TO to goToScreen?.id,
                "start_download_area_key" to partialDownloadAreaCode
            )
        }
    }
}
