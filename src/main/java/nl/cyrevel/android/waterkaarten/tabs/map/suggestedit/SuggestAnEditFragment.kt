/*
 * Runs a bottom-sheet dialog where the user writes a suggestion and attaches up to four photos for
 * a point of interest, then sends it through SuggestAnEditViewModel. The display helper stores the
 * title and id as arguments, and onViewCreated copies them into suggestAnEditData, the one object
 * that listeners, launchers and the send step all change. Photos from the gallery or camera
 * launchers are added to suggestAnEditData.photos, and setupImages then redraws the four slots
 * from that list. Sending needs no load in progress, a network connection and at least three
 * characters of text. The overridden dismiss asks before throwing away text or photos.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.suggestedit

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentSuggestEditBinding
import nl.cyrevel.android.waterkaarten.dialog.TransparentBottomDialogFragment
import nl.cyrevel.android.waterkaarten.extensions.closeKeyboard
import nl.cyrevel.android.waterkaarten.manager.CutoutHighlightPopupFragment
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import nl.cyrevel.android.waterkaarten.model.cutout.CutoutHighlightView
import nl.cyrevel.android.waterkaarten.tabs.profile.MultiActionBottomSheetDialog
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.components.MultiActionItem
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.components.MultiChoicePrefAdapterListener
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteSyncServiceListener
import nl.cyrevel.android.waterkaarten.view.popup.GenericPopup
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.util.UUID

class SuggestAnEditFragment : TransparentBottomDialogFragment(), RouteSyncServiceListener, CutoutHighlightPopupFragment, MultiChoicePrefAdapterListener {

    companion object {
        const val TAG: String = "suggest_an_edit_fragment_dialog"
        const val REQUEST_KEY: String = "plan_fragment_request"
        const val POI_TITLE: String = "poi_title"
        const val POI_ID: String = "poi_id"

        /**
         * The defaults of an empty title and id -1 are still written into the arguments bundle, so
         * onViewCreated always finds both keys when the dialog is opened this way.
         */
        fun display(from: FragmentActivity, poiTitle: String = "", poiId: Long = -1) {
            SuggestAnEditFragment().apply {
                val bundle
                    = Bundle().apply {
                        putString(POI_TITLE, poiTitle)
                        putLong(POI_ID, poiId)
                    }
                arguments = bundle
            }.also {
                it.show(from.supportFragmentManager, TAG)
            }
        }
    }

    val viewModel: SuggestAnEditViewModel by viewModel()
    /**
     * Holds the single draft: the id and title are filled in onViewCreated, the suggestion by the
     * text watcher, and the photos by the two launchers. The draft is sent as a whole by
     * sendSuggestion.
     */
    private val suggestAnEditData: SuggestAnEditData = SuggestAnEditData(-1, "", "")
    private lateinit var binding: FragmentSuggestEditBinding
    /**
     * Only checkValid sets this, so it stays false until the user first edits the text field.
     */
    private var isValid = false
    private val networkManager: NetworkManager by inject()

    /**
     * The TakePicture contract returns only a success flag, so the target URI chosen in
     * takePicture is kept here until the result callback can add it to the photo list.
     */
    private var photoURI: Uri? = null

    //Activity contracts
    var takePhotoPath: String? = null
    /**
     * Activity result launchers are registered as field initializers because registration has to
     * happen before the fragment is created.
     */
    private val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success: Boolean ->
        if (success) {
            photoURI?.let { uri ->
                suggestAnEditData.photos.add(uri)
                setupImages()
            }
        }
    }
    /**
     * A null uri means the user left the picker without choosing, so nothing is added.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            suggestAnEditData.photos.add(uri)
            setupImages()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSuggestEditBinding.inflate(
            inflater,
            container,
            false
        )
        setStyle(STYLE_NORMAL, R.style.StandardBottomSheetDialog)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        suggestAnEditData.poiTitle = arguments?.getString(POI_TITLE) ?: ""
        // If arguments exist but lack the key, getLong gives 0 rather than null, so the -1
        // fallback applies only when arguments itself is null.
        suggestAnEditData.poiId = arguments?.getLong(POI_ID) ?: -1L

        setupView()
        // With the photo list empty on first display, this shows the add-image area and hides the
        // slot row.
        setupImages()
    }

    override fun backButtonPressed(): Boolean {
        dismiss()
        return true
    }

    private fun setupView() {
        // The swipe gesture is turned off, so the layout serves only as a spinner driven by the
        // view model's isLoading.
        with(binding.swipeRefreshLayout) {
            isEnabled = false
            viewModel.isLoading.observe(viewLifecycleOwner) { isRefreshing = it }
        }

        with (binding.bottomSheetTop) {
            backButton.setOnClickListener { dismiss() }
            backButtonText.setOnClickListener { dismiss() }
            closeButton.setOnClickListener { dismiss() }
        }

        binding.suggestAnEditTitle.setText(suggestAnEditData.poiTitle)

        binding.addImageLayout.setOnClickListener {
            showImagePicker(it.context)
        }
        // A filled slot removes its photo when tapped and an empty slot opens the picker. Later
        // photos shift left: with [a, b, c], tapping slot 2 leaves [a, c] and setupImages redraws
        // slots 1 to 3.
        binding.imageLayout1.setOnClickListener {
            if (suggestAnEditData.photos.size >= 1) {
                suggestAnEditData.photos.removeAt(0)
                setupImages()
            } else {
                showImagePicker(it.context)
            }
        }
        binding.imageLayout2.setOnClickListener {
            if (suggestAnEditData.photos.size >= 2) {
                suggestAnEditData.photos.removeAt(1)
                setupImages()
            } else {
                showImagePicker(it.context)
            }
        }
        binding.imageLayout3.setOnClickListener {
            if (suggestAnEditData.photos.size >= 3) {
                suggestAnEditData.photos.removeAt(2)
                setupImages()
            } else {
                showImagePicker(it.context)
            }
        }
        binding.imageLayout4.setOnClickListener {
            if (suggestAnEditData.photos.size >= 4) {
                suggestAnEditData.photos.removeAt(3)
                setupImages()
            } else {
                showImagePicker(it.context)
            }
        }

        binding.textInputLayout.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // checkValid reads the field's text directly, so its result does not depend on
                // suggestion being stored first.
                checkValid()
                suggestAnEditData.suggestion = s.toString()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.textInputLayout.requestFocus()

        // The button stays clickable even when the input is too short. toggleButton only changes
        // its look, and the checks below decide what a tap does.
        binding.sendButton.setOnClickListener {
            when {
                // Taps during a request are ignored, so a second send cannot start while one is in
                // progress.
                viewModel.isLoading.value == true -> {}
                networkManager.hasNetworkConnection() -> {
                    if (isValid) {
                        // The observer is attached before sendSuggestion is called so it can catch
                        // the outcome. On the first value it receives, it removes all observers
                        // from the value that isSuggestionSend returns, so repeated taps do not
                        // pile up handlers.
                        viewModel.isSuggestionSend().observe(viewLifecycleOwner) {
                            viewModel.isSuggestionSend().removeObservers(viewLifecycleOwner)
                            if (it) {
                                GenericPopup.display(
                                    requireActivity(),
                                    getString(R.string.suggest_an_edit_success_title),
                                    getString(R.string.suggest_an_edit_success_description),
                                    getString(R.string.close),
                                    null
                                )
                                // Calls the parent dismiss directly, skipping the discard prompt
                                // of the overridden dismiss below.
                                super.dismiss()
                            } else {
                                binding.errorTextView.text = getString(R.string.suggest_an_edit_error_general)
                            }
                        }
                        viewModel.sendSuggestion(requireContext(), suggestAnEditData)
                    } else {
                        binding.errorTextView.text = getString(R.string.suggest_an_edit_error_suggestion)
                    }
                }
                else -> binding.errorTextView.text = getString(R.string.suggest_an_edit_error_no_internet)
            }
        }
    }

    /**
     * With n photos, slots up to n + 1 (at most four) are visible, and the extra one shows a
     * placeholder and acts as an add button. For n = 2, slots 1 to 3 show and slot 4 is hidden.
     * isInvisible keeps hidden slots' space so the row layout does not shift.
     */
    private fun setupImages() {
        with(binding) {
            addImageLayout.isInvisible = suggestAnEditData.photos.isNotEmpty()
            imagesLayout.isVisible = suggestAnEditData.photos.isNotEmpty()
            imageLayout2.isInvisible = suggestAnEditData.photos.size < 1
            imageLayout3.isInvisible = suggestAnEditData.photos.size < 2
            imageLayout4.isInvisible = suggestAnEditData.photos.size < 3
        }

        setupImageAndDelete(suggestAnEditData.photos.getOrNull(0), binding.closeLayout1, binding.imageView1)
        setupImageAndDelete(suggestAnEditData.photos.getOrNull(1), binding.closeLayout2, binding.imageView2)
        setupImageAndDelete(suggestAnEditData.photos.getOrNull(2), binding.closeLayout3, binding.imageView3)
        setupImageAndDelete(suggestAnEditData.photos.getOrNull(3), binding.closeLayout4, binding.imageView4)
    }

    /**
     * Empty slots show the placeholder and hide their close badge, which tells apart a tap that
     * adds from a tap that deletes.
     */
    private fun setupImageAndDelete(imageUri: Uri?, closeLayout: View, imageView: ImageView) {
        with(closeLayout) {
            isVisible = imageUri != null
        }
        with(imageView) {
            if (imageUri != null) setImageURI(imageUri)
            else setImageResource(R.drawable.suggest_an_edit_image_placeholder)
        }
    }

    private fun checkValid() {
        // The text must be at least three characters: "ab" is invalid and "abc" is valid. The
        // error text is cleared here only when the input becomes valid, while invalid messages are
        // set only by the send button.
        isValid = binding.textInputLayout.text?.isNotEmpty() == true
                && binding.textInputLayout.text?.length!! >= 3

        toggleButton(isValid)

        if (isValid) {
            binding.errorTextView.text = ""
        }
    }

    /**
     * Offers two choices in a bottom sheet: the gallery photo picker or the camera.
     */
    private fun showImagePicker(context: Context) {
        val items = arrayListOf(
            MultiActionItem(title = context.getString(R.string.boat_choose_picture),
                image = R.drawable.ic_images, action = {
                    pickImage()
                }
            ),
            MultiActionItem(title = context.getString(R.string.boat_pick_picture),
                image = R.drawable.ic_camera,
                action = {
                    takePicture(context)
                }
            )
        )

        MultiActionBottomSheetDialog.newInstance(
            title = getString(R.string.poi_review_add_photo),
            items = items
        ).apply {
            show(parentFragmentManager, "image_picker_dialog")
        }
    }
    private fun pickImage() {
        pickMedia.launch(PickVisualMediaRequest(mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun takePicture(context: Context) {
        // Uses the app's own external pictures folder. If that is unavailable and null is
        // returned, File.createTempFile falls back to the system temp directory.
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        File.createTempFile(
            UUID.randomUUID().toString(), /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            takePhotoPath = absolutePath
        }.also { file ->
            val uri = FileProvider.getUriForFile(
                context,
                "nl.cyrevel.android.anwbwaterkaarten.providers",
                file
            )
            photoURI = uri
            takePictureLauncher.launch(uri)
        }
    }

    /**
     * When the dialog is not cancelable, dragging it down is turned off as well.
     */
    override fun draggingIsDisabled(): Boolean = !isCancelable

    //region RouteSyncServiceListener
    override fun routesChanged() {
        //Not implemented
    }
    //endregion

    override fun shouldOpenFullScreen(): Boolean {
        return true
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard when the screen leaves the foreground, since requestFocus in
        // setupView may have opened it.
        closeKeyboard(this, binding.textInputLayout)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // ADJUST_PAN moves the window up instead of resizing it, so the sheet's layout is kept
        // when the keyboard opens.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        closeKeyboard(this, binding.textInputLayout)
        super.onDismiss(dialog)
    }

    override fun dismiss() {
        when {
            // The back button, the header buttons and backButtonPressed all come through here. A
            // draft with three or more characters, or any photo, asks for confirmation. For
            // example, "ab" with no photos closes at once.
            suggestAnEditData.suggestion.length >= 3 || suggestAnEditData.photos.isNotEmpty() -> {
                GenericPopup.display(
                    requireActivity(),
                    getString(R.string.suggest_an_edit_discard_dialog_title),
                    getString(R.string.suggest_an_edit_discard_dialog_description),
                    getString(R.string.suggest_an_edit_discard_dialog_positive),
                    getString(R.string.suggest_an_edit_discard_dialog_negative),
                    null,
                    {
                        // The callback closes the keyboard first, then calls the parent dismiss,
                        // which skips this check and avoids asking again.
                        closeKeyboard(this, binding.textInputLayout)
                        super.dismiss()
                    }
                )
            }
            else -> {
                closeKeyboard(this, binding.textInputLayout)
                super.dismiss()
            }
        }
    }

    private fun toggleButton(enabled: Boolean) {
        // Only the background and text colour change with validity; the click listener is not
        // disabled.
        binding.sendButton.setBackgroundResource(if (enabled) R.drawable.button_blue_16dp else R.drawable.button_pale_gray_16dp)
        binding.sendButton.setTextColor(ContextCompat.getColor(binding.sendButton.context, if (enabled) R.color.white else R.color.blue_grey))
    }

    //region CutoutHighlightPopupFragment
    override fun highlightRequested(highlightView: CutoutHighlightView) {
        //Not implemented
    }

    override fun onChanged() {
        //Not implemented
    }

    override fun removeHighlight(highlightView: CutoutHighlightView) {
        //Not implemented
    }
    //endregion
}
