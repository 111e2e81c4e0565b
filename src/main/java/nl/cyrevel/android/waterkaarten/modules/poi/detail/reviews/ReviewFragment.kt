/*
 * A bottom sheet for writing a review or tip about a point of interest, with an optional photo
 * from the gallery or the camera. The fragment builds a ReviewViewModel from its constructor
 * arguments, binds the view model's poi, review, state and mode into the layout, and passes itself
 * to the layout as the click listener. Picker and camera results come back through
 * onActivityResult and go to viewModel.attachMedia, whose callback loads the stored file into the
 * preview. Status values from the view model become toasts or a success message. A camera result
 * can only be handled after onTakePhotoClick has set takePhotoPath.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.io.File
import java.util.UUID

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentReviewBinding
import nl.cyrevel.android.waterkaarten.api.retrofit.OldPoiApi
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.dismissKeyboard
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.setTabletModalWidth
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.FileUtilsImpl
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.AddContentMessage
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Text
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.ReviewViewModel.Status.ApiError
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.ReviewViewModel.Status.AttachmentError
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.ReviewViewModel.Status.Completed
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.ReviewViewModel.Status.ValidationError
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue

/**
 * Dependencies come in through the constructor rather than through arguments, so the framework's
 * default fragment factory cannot rebuild this class. The retainInstance flag in init keeps the
 * same instance across configuration changes instead.
 */
class ReviewFragment(
    private val oldPoiApi: OldPoiApi,
    private val poi: LiveData<PoiDetailContent>,
    private val mode: ReviewViewModel.Mode,
    private val analytics: AnalyticsService,
    private val keyValue: KeyValue,
    private val listener: Listener? = null,
) : BottomSheetDialogFragment(), ReviewClickListener {

    /**
     * Called after every dismissal, whether it comes from the close button, back press or the
     * success message's button.
     */
    interface Listener {
        fun onDismiss()
    }

    /**
     * Created lazily on first access, which is in onCreateView, so requireContext and resources
     * are already available. FileUtilsImpl receives the accepted photo formats from a string array
     * resource.
     */
    private val viewModel: ReviewViewModel by viewModels {
        ReviewViewModelFactory(
            requireContext().applicationContext as Application,
            poi,
            mode,
            oldPoiApi,
            analytics,
            keyValue,
            FileUtilsImpl(requireContext(), resources.getStringArray(R.array.poi_photo_formats))
        )
    }

    init {
        retainInstance = true
    }

        override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ReviewBottomSheetDialogTheme)
        // With isCancelable false, outside taps and the dialog's own cancel path do nothing. Back
        // press still closes the sheet through the dismiss call in onCreateDialog.
        isCancelable = false
    }

    private lateinit var binding: FragmentReviewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_review, container, false)
        binding.listener = this
        binding.poi = viewModel.poi
        binding.review = viewModel.review
        binding.state = viewModel.state
        binding.mode = viewModel.mode
        // The disclaimer text is formatted with the user's email from the view model.
        binding.disclaimer = Text.Raw(getString(R.string.poi_review_disclaimer, viewModel.userEmail))
        binding.lifecycleOwner = viewLifecycleOwner

        // Read once when the view is created, not observed. It is non-null only when the mode is
        // Warn, and the success message in handleStatus replaces it later.
        binding.addContentMessage = (viewModel.mode.value as? ReviewViewModel.Mode.Warn)?.addContentMessage
        binding.contentType = viewModel.mode.value?.contentType

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so statuses are turned into toasts or messages only while a
        // view exists.
        viewModel.status.observe(viewLifecycleOwner) { status ->
            handleStatus(status)
        }
    }

    override fun onResume() {
        super.onResume()
        setTabletModalWidth()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Gallery results count unless cancelled. When the result Intent carries no Uri,
        // attachMedia receives null.
        if (requestCode == PICK_MEDIA_REQUEST && resultCode != Activity.RESULT_CANCELED) {
            viewModel.attachMedia(data?.data) { file ->
                setPhotoPreview(file.toUri())
            }
        }
        // The camera writes to the file passed as EXTRA_OUTPUT, so the result Intent is ignored
        // and the file at takePhotoPath is attached instead.
        if (requestCode == IMAGE_CAPTURE_REQUEST && resultCode == Activity.RESULT_OK) {
            viewModel.attachMedia(File(takePhotoPath)) { file ->
                setPhotoPreview(file.toUri())
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                // When the dialog is not cancelable, super does not close it, so the explicit
                // dismiss is what makes back close the sheet.
                super.onBackPressed()
                dismiss()
            }
        }
    }

    override fun onCloseClick() {
        analytics.log(AnalyticsKey.MapPoiDetailReviewClose)
        dismiss()
    }

    override fun onAddPhotoClick() {
        analytics.log(AnalyticsKey.MapPoiDetailReviewPickPhoto)
        startActivityForResult(
            Intent.createChooser(
                Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                ), null
            ),
            PICK_MEDIA_REQUEST
        )
    }

    override fun onTakePhotoClick() {
        analytics.log(AnalyticsKey.MapPoiDetailReviewTakePhoto)
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If the fragment is detached, it returns after logging, without starting a camera.
        val context = context ?: return
        // When no app can handle image capture, resolveActivity returns null and nothing happens.
        takePictureIntent.resolveActivity(context.packageManager)?.also {
            val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // A random UUID name with a .jpg suffix, in the app's external pictures directory. If
            // that directory is null, File.createTempFile falls back to the system temp directory.
            val photoFile: File? = File.createTempFile(
                UUID.randomUUID().toString(),
                /* prefix */
                ".jpg",
                /* suffix */
                storageDir
                /* directory */
            ).also {
                // The path is stored before the camera starts, so that onActivityResult can find
                // the file when the result returns.
                takePhotoPath = it.absolutePath
            }
            photoFile?.also {
                // The authority must match a FileProvider declared for this app. Otherwise
                // getUriForFile throws.
                val photoURI: Uri = FileProvider.getUriForFile(
                    context,
                    "nl.cyrevel.android.anwbwaterkaarten.providers",
                    it
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, IMAGE_CAPTURE_REQUEST)
            }
        }
    }

    override fun onRemovePhotoClick() {
        analytics.log(AnalyticsKey.MapPoiDetailReviewRemovePhoto)
        viewModel.clearMedia()
    }

    override fun onSubmitReviewClick() {
        analytics.log(AnalyticsKey.MapPoiDetailReviewSubmit)
        viewModel.submitReview()
    }

    override fun onKeyboardDismissClick() {
        binding.dismissKeyboardButton.dismissKeyboard()
    }

    /**
     * Maps each status to feedback. The three error kinds show a long toast: a fixed validation
     * text, the API's own message, or an unsupported-format text.
     */
    private fun handleStatus(status: ReviewViewModel.Status) {
        when (status) {
            is ValidationError -> {
                Toast.makeText(
                    requireContext(),
                    R.string.poi_review_validation,
                    Toast.LENGTH_LONG
                ).show()
            }
            is ApiError -> {
                Toast.makeText(requireContext(), status.message, Toast.LENGTH_LONG).show()
            }
            is AttachmentError -> {
                Toast.makeText(
                    requireContext(),
                    R.string.poi_unsupported_format,
                    Toast.LENGTH_LONG
                ).show()
            }
            is Completed -> {
                // Only ContentType.TIP selects the tip strings. Every other content type gets the
                // review strings.
                val isTip = status.contentType == ContentType.TIP
                // Setting this binding field swaps the form for a success message. Its single
                // button closes the sheet.
                binding.addContentMessage = AddContentMessage(
                    title = getString(
                        if (isTip) R.string.poi_tips_added_successfully_title else R.string.poi_review_added_successfully_title
                    ),
                    text = getString(
                        if (isTip) R.string.poi_tips_added_successfully_text else R.string.poi_review_added_successfully_text
                    ),
                    firstButtonTitle = getString(R.string.back_button),
                    firstButtonOnClickListener = View.OnClickListener { dismiss() },
                    type = AddContentMessage.Type.SUCCESS
                )
            }
        }
    }

    private fun setPhotoPreview(image: Uri) {
        // Glide is bound to this fragment's lifecycle, so the load is cancelled if the fragment
        // goes away.
        Glide.with(this)
            .load(image)
            .fitCenter()
            .into(binding.photoPreview)
    }

    companion object {
        /**
         * Separate request codes let onActivityResult tell gallery results (100) from camera
         * results (200).
         */
        private const val PICK_MEDIA_REQUEST = 100
        private const val IMAGE_CAPTURE_REQUEST = 200
    }

    /**
     * Set only in onTakePhotoClick, so reading it before any photo has been taken throws. Because
     * the instance is retained, the path survives a rotation while the camera is open.
     */
    lateinit var takePhotoPath: String
}
