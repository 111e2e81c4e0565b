/*
 * Shows the user's AIS transponders in a list and runs the dialogs that add, edit and delete them.
 * onViewCreated wires the toolbar and close button to the parent's container view model, builds
 * the list adapter, then observes the AIS view model. Adding is a chain driven by result
 * callbacks: protocol choice, then name, then IP, then port, then save. Each step stores its value
 * in the view model's pending transponder and opens the next step. Editing reuses the same name,
 * IP and port popups with a non-null device and changes only that one field. Every input popup
 * reports back under the "bottom_input_request" key, so each step's listener replaces the one
 * registered before it.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.ais

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.ProfileAisDevicesBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment
import nl.cyrevel.android.waterkaarten.model.AisTransponder
import nl.cyrevel.android.waterkaarten.model.AisTransponderProtocol
import nl.cyrevel.android.waterkaarten.model.AisTransponderStatus
import nl.cyrevel.android.waterkaarten.tabs.map.createroute.BottomInputPopup
import nl.cyrevel.android.waterkaarten.tabs.profile.MultiActionBottomSheetDialog
import nl.cyrevel.android.waterkaarten.tabs.profile.MultiChoiceBottomSheetDialog
import nl.cyrevel.android.waterkaarten.tabs.profile.ProfileContainerViewModel
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.components.MultiActionItem
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.components.MultiChoiceItem
import nl.cyrevel.android.waterkaarten.view.popup.GenericPopup
import org.koin.androidx.viewmodel.ext.android.viewModel

class AisDevicesFragment : BaseFragment() {

    /**
     * Stays null when initAdapter finds no context, which is why the observers reach it only
     * through safe calls.
     */
    var adapter: AisDevicesAdapter? = null

    private lateinit var binding: ProfileAisDevicesBinding

    private val viewModel: AisDevicesViewModel by viewModel()
    /**
     * Scoped to the parent fragment, so this screen and its container share one instance;
     * requireParentFragment throws if the fragment has no parent.
     */
    private val containerViewModel: ProfileContainerViewModel by viewModels(ownerProducer = { requireParentFragment() })


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be assigned here, before onViewCreated and every later method read it.
        binding = ProfileAisDevicesBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.title = ""
        binding.toolbar.setNavigationOnClickListener {
            containerViewModel.requestGoBack()
        }

        binding.closeButton.setOnClickListener {
            containerViewModel.requestClose()
        }

        binding.addAisDevice.setOnClickListener { startAddAisDevice() }

        // The adapter is created before the observers are attached, so the first list that arrives
        // has an adapter to fill.
        initAdapter()
        initViewModel()
    }


    private fun initAdapter() {
        val ctx = context ?: return

        // Row callbacks go straight to the view model for toggling and long taps, or open the
        // options sheet or the connection-failed popup.
        adapter = AisDevicesAdapter(
                context = ctx,
                layoutInflater = layoutInflater,
                onToggled = { it, checked -> viewModel.onTransponderToggled(it, checked) },
                onTappedEdit = {
                    openAisTransponderOptions(it)
                },
                onTappedInfo = {
                    showCantConnectPopup()
                },
                onLongTapped = { viewModel.setDebugMode(it) }
        )


        binding.recycler.layoutManager = LinearLayoutManager(ctx)
        binding.recycler.adapter = adapter
    }


    private fun initViewModel() {
        containerViewModel.state.observe(viewLifecycleOwner, {
            // Show / hide close button based on placement of the fragment
            binding.closeButton.isVisible = it.isClosable
        })

        viewModel.transponders.observe(viewLifecycleOwner, {
            // The adapter update is posted to the recycler's queue and runs later, while the empty
            // view is switched at once from the same list.
            binding.recycler.post {
                adapter?.setItems(it)
            }
            binding.emptyView.isVisible = it.isEmpty()
        })

        viewModel.addedDeviceStateChanged.observe(viewLifecycleOwner, {
            // Only the ConnectionFailed status opens a popup; every other status change of the
            // added device is ignored.
            if (it.currentStatusType == AisTransponderStatus.ConnectionFailed) {
                showCantConnectPopup()
            }
        })

        // Loading starts only after all three observers are attached, so the result reaches them.
        viewModel.loadTransponders(true)
    }

    private fun showCantConnectPopup() {
        val activity = activity ?: return
        GenericPopup.display(
                activity,
                title = activity.getString(R.string.profile_ais_device_connection_failed_popup_title),
                text = activity.getString(R.string.profile_ais_device_connection_failed_popup_desc),
                buttonText1 = activity.getString(R.string.close),
                buttonText2 = null
        )

        // Registers a listener that does nothing for the popup's result key on the activity's
        // fragment manager, so pressing close has no further effect.
        activity.supportFragmentManager.setFragmentResultListener("generic_popup_request", activity) { _, _ ->
        }
    }

    private fun startAddAisDevice() {
        // Starts a new pending transponder; passing null below puts the protocol step in add mode
        // rather than edit mode.
        viewModel.setNewAddingTransponder()
        showPickAisConnectionType(null)
    }

    private fun openAisTransponderOptions(item: AisTransponder) {
        val ctx = context ?: return
        val title = getString(R.string.menu_edit)
        val items = arrayOf(
                MultiActionItem(
                        title = ctx.getString(R.string.profile_ais_device_edit_name),
                        image = R.drawable.icon_edit,
                        action = { showPickTransponderName(item) }
                ),
                MultiActionItem(
                        title = ctx.getString(R.string.profile_ais_device_edit_ip_address),
                        image = R.drawable.ic_ip_address,
                        action = {
                            showPickIP(item)
                        }),
                MultiActionItem(
                        title = ctx.getString(R.string.profile_ais_device_edit_port),
                        image = R.drawable.ic_ip_address_port,
                        action = { showPickPort(item) }
                ),
                MultiActionItem(
                        title = ctx.getString(R.string.profile_ais_device_edit_delete),
                        image = R.drawable.icon_delete,
                        action = { showDeletePopup(item) }
                )
        )

        // Both extra callbacks are empty, so only each item's own action does anything.
        MultiActionBottomSheetDialog
                .newInstance(title, arrayListOf(*items), {}, {})
                .show(parentFragmentManager, "transponder_dialog")
    }

    /**
     * A null device means the add flow, where choosing a protocol moves on to the name step; a
     * non-null device only has its type changed.
     */
    private fun showPickAisConnectionType(device: AisTransponder?) {
        val ctx = context ?: return
        val title = ctx.getString(R.string.profile_ais_device_add_select_protocol)
        // Each protocol enum value becomes one item, with the same localized title used as both
        // its label and its value.
        val items: ArrayList<MultiChoiceItem> = AisTransponderProtocol.values().map {
            MultiChoiceItem(
                    title = ctx.getString(it.title),
                    value = ctx.getString(it.title),
                    null,
                    null,
                    onSelected = {
                        if (device == null) {
                            // In add mode the chosen protocol is stored on the pending transponder
                            // before the name popup opens.
                            viewModel.updateAddingTransponderType(it)
                            showPickTransponderName(null)
                        } else {
                            viewModel.updateTransponderType(device, it)
                        }
                    }
            )
        }.toCollection(ArrayList())

        MultiChoiceBottomSheetDialog.newInstance(
                title = title,
                null,
                items = items,
                defaultValue = "",
                listener = null
        ).show(parentFragmentManager, "share_dialog")
    }

    /**
     * The transponder is deleted only when the first (positive) button is pressed; the second
     * button does nothing here.
     */
    private fun showDeletePopup(device: AisTransponder) {
        val activity = activity ?: return
        GenericPopup.display(
                activity,
                title = activity.getString(R.string.profile_ais_device_delete_popup_title),
                text = activity.getString(R.string.profile_ais_device_delete_popup_desc),
                buttonText1 = activity.getString(R.string.profile_ais_device_delete_popup_button_positive),
                buttonText2 = activity.getString(R.string.profile_ais_device_delete_popup_button_negative),
                buttonClick1 = {
                    viewModel.deleteTransponder(device)
                }
        )
    }

    /**
     * In add mode the save button reads as "next" and the field starts empty; in edit mode the
     * button title is null and the field starts with the device's current name.
     */
    private fun showPickTransponderName(device: AisTransponder?) {
        val activity = activity ?: return
        BottomInputPopup.display(
                activity,
                "edit_transponder_name",
                title = localizationService.getString(R.string.profile_ais_device_add_select_name),
                currentInput = device?.name,
                saveButtonTitle = if (device == null) activity.getString(R.string.sign_in_next_button) else null,
                inputPlaceholder = activity.getString(R.string.profile_ais_device_add_select_name_placeholder),
                inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        )

        // The listener is registered on the parent fragment's parent manager; if there is no
        // parent fragment, no listener is set. A missing "name" value is ignored, so nothing is
        // stored and the chain stops.
        parentFragment?.parentFragmentManager?.setFragmentResultListener("bottom_input_request", activity) { _, bundle ->
            val name = bundle.getString("name")
            if (name != null) {
                if (device == null) {
                    viewModel.updateAddingTransponderName(name)
                    showPickIP(null)
                } else {
                    viewModel.updateTransponderName(device, name)
                }
            }
        }
    }

    /**
     * Follows the same pattern as the name step: add mode stores the value and opens the port
     * step, while edit mode updates the existing device.
     */
    private fun showPickIP(device: AisTransponder?) {
        // TODO Add Ip address validation
        val activity = activity ?: return
        BottomInputPopup.display(
                activity,
                "edit_transponder_ip",
                title = localizationService.getString(R.string.profile_ais_device_add_ip_address),
                currentInput = device?.ip,
                saveButtonTitle = if (device == null) activity.getString(R.string.sign_in_next_button) else null,
                inputPlaceholder = activity.getString(R.string.profile_ais_device_add_ip_address_placeholder),
                inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        )


        parentFragment?.parentFragmentManager?.setFragmentResultListener("bottom_input_request", activity) { _, bundle ->
            val ip = bundle.getString("name")
            if (ip != null) {
                if (device == null) {
                    viewModel.updateAddingTransponderIP(ip)
                    showPickPort(null)
                } else {
                    viewModel.updateTransponderIP(device, ip)
                    // After an IP edit the device is toggled on through the same call the list
                    // switch uses.
                    viewModel.onTransponderToggled(device, true)
                }
            }
        }
    }

    /**
     * Unlike the name and IP steps, no save button title is passed here, whether adding or
     * editing.
     */
    private fun showPickPort(device: AisTransponder?) {
        // TODO Add port validation
        val activity = activity ?: return
        BottomInputPopup.display(
                activity,
                "edit_transponder_port",
                title = localizationService.getString(R.string.profile_ais_device_add_port),
                currentInput = device?.port,
                inputPlaceholder = activity.getString(R.string.profile_ais_device_add_port_placeholder),
                inputType = InputType.TYPE_CLASS_NUMBER
        )


        // The port step ends the add chain. It stores the port, saves the pending transponder and
        // shows the saved popup. An edit instead updates the port and toggles the device on.
        parentFragment?.parentFragmentManager?.setFragmentResultListener("bottom_input_request", activity) { _, bundle ->
            val port = bundle.getString("name")
            if (port != null) {
                if (device == null) {
                    viewModel.updateAddingTransponderPort(port)
                    viewModel.saveAddingTransponder()
                    showSavedPopup()
                } else {
                    viewModel.updateTransponderPort(device, port)
                    viewModel.onTransponderToggled(device, true)
                }
            }
        }
    }

    private fun showSavedPopup() {
        val activity = activity ?: return
        // A popup with only a title and a check icon and no buttons, so it is closed by the
        // delayed dismiss below.
        val popup = GenericPopup.display(
                activity,
                title = activity.getString(R.string.profile_ais_device_add_new_saved),
                text = null,
                buttonText1 = null,
                buttonText2 = null,
                iconRes = R.drawable.ic_check
        )
        // Posting on the root view runs the dismiss on the main thread 2000 ms later.
        binding.root.postDelayed({ popup.dismiss() }, SAVED_POPUP_TIME)
    }


    override fun isStatusBarLight() = true

    companion object {
        /** Fragment instance constructor for [AisDevicesFragment] */
        fun newInstance(): Fragment = AisDevicesFragment()

        /**
         * In milliseconds, because it is passed to postDelayed; 2000L keeps the saved popup up for
         * two seconds.
         */
        const val SAVED_POPUP_TIME = 2000L
    }
}
