/*
 * Lists the devices linked to the account and lets the user remove any device other than the one
 * running the app. Once the view exists, toolbar navigation and the close button are wired to the
 * parent's ProfileContainerViewModel. A progress indicator is shown and DevicesFragmentViewModel
 * is asked to load devices. Each state it emits hides the progress, reports any error and rebuilds
 * the list. Tapping a row asks for confirmation, then shows progress again and hands the removal
 * to the view model, whose next state redraws the list.
 */
package nl.cyrevel.android.waterkaarten.modules.subscription.device

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.MyDeviceItemBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.RegDevicemanagerBinding
import nl.cyrevel.android.waterkaarten.api.retrofit.models.device.Device
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment
import nl.cyrevel.android.waterkaarten.app.messages.Messages
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.tabs.profile.ProfileContainerViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DevicesFragment : BaseFragment(), View.OnClickListener {

    private lateinit var binding: RegDevicemanagerBinding

    val messages: Messages by inject()

    private val deviceInfo: DeviceInfo by inject()

    /**
     * Scoped to the parent fragment, so back and close requests and the closable flag go through
     * the same instance the parent holds.
     */
    private val containerViewModel :ProfileContainerViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val devicesFragmentViewModel: DevicesFragmentViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RegDevicemanagerBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setTitle(getString(R.string.title_devicemanager))
        binding.toolbar.setNavigationOnClickListener { containerViewModel.requestGoBack() }
        binding.closeButton.setOnClickListener { containerViewModel.requestClose() }

        initViewModel()
    }

    private fun initViewModel() {
        containerViewModel.state.observe(viewLifecycleOwner) {
            binding.closeButton.visibility = if (it.isClosable) VISIBLE else GONE
        }
        devicesFragmentViewModel.state.observe(viewLifecycleOwner) { state ->
            updateState(state)
        }

        // Shown before loading starts; updateState hides it on the next state emission, whether or
        // not that state carries an error.
        messages.showProgress(requireContext())

        devicesFragmentViewModel.loadDevices()
    }

    /**
     * The error and the device list come from the same state, so an error state still redraws the
     * list with whatever devices it holds.
     */
    private fun updateState(state: DevicesFragmentViewModel.State) {
        messages.hideProgress()

        // Show error
        state.error?.let { e ->
            messages.showError(requireActivity(), e)
        }

        // Show results
        showDevices(state.devices)
    }

    private fun showDevices(devices: List<Device>) {
        val containerView = binding.devicemanagerLinkeddevicesList
        // Every state clears and re-adds all rows, so repeated emissions never duplicate entries.
        containerView.removeAllViews()
        if (devices.isEmpty()) {
            binding.devicemanagerLinkeddevicesLabel.text = getString(R.string.devicemanager_devices_none)
        } else {
            // For three devices, "3" is passed as the format argument.
            val formatDevices: String = getString(R.string.my_devices, devices.size.toString())
            binding.devicemanagerLinkeddevicesLabel.text = formatDevices

            val inflater: LayoutInflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            for (device in devices) {
                val binding1 = MyDeviceItemBinding.inflate(inflater, containerView, false)
                val titleTextView: TextView = binding1.myDeviceItemTitle
                // The current device shows the current label and hides the delete icon; every
                // other device gets the reverse.
                val myDevice = device.isMyDevice(deviceInfo)

                val currentView: TextView = binding1.currentTextView
                currentView.visibility = if (myDevice) VISIBLE else GONE

                val deleteView: ImageView = binding1.deleteImageView
                deleteView.visibility = if (myDevice) GONE else VISIBLE

                // Falls back to the id when the device has no name; the confirmation message uses
                // the same fallback.
                titleTextView.text = device.name ?: device.id
                // The Device is stored on the row so onClick can recover it, and this fragment is
                // the click listener for every row.
                binding1.root.tag = device
                binding1.root.setOnClickListener(this)
                containerView.addView(binding1.root)
            }
        }
    }

    override fun onClick(v: View) {
        val device = v.tag as Device
        // Rows for the own device still receive clicks, so this check is what prevents removing
        // it.
        if (device.isMyDevice(deviceInfo)) {
            // Can't delete own device
            return
        }

        // ask to delete
        val title = getString(R.string.devicemanager_forget_device)
        val message = getString(R.string.devicemanager_confirm_remove_active_account, device.name ?: device.id)
        Analytics.inst().log(AnalyticsKey.ProfileDevicesForgetDevice)
        // Removal runs only from the OK callback; cancelling leaves the list unchanged.
        messages.showOkCancel(title, message, {
            Analytics.inst().log(AnalyticsKey.ProfileDevicesForgetDeviceConfirm)
            removeDevice(device)
        }, requireActivity())
    }

    private fun removeDevice(device: Device) {
        // Hidden again by updateState when the view model publishes the result.
        messages.showProgress(requireContext())

        devicesFragmentViewModel.removeDevice(device)
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }
}
