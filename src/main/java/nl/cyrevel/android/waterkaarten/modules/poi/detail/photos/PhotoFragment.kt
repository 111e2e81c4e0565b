/*
 * Runs a bottom-sheet dialog that lets a user attach a photo to a point of interest, either from
 * the gallery or the camera, then preview it and submit it. Button clicks arrive through
 * PhotoClickListener and are forwarded to PhotoViewModel, whose poi, photo and state LiveData are
 * bound into the layout. Picked or captured images come back through onActivityResult, matched by
 * the two request codes. The camera path relies on onTakePhotoClick having set takePhotoPath
 * first. The view model's status LiveData drives error toasts and swaps in a success message when
 * submission completes.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.photos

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
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import java.util.UUID
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPhotoBinding
import nl.cyrevel.android.waterkaarten.api.retrofit.OldPoiApi
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.setTabletModalWidth
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.FileUtilsImpl
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.AddContentMessage
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.api.PhotosApiImpl
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import org.koin.android.ext.android.getKoinScope

/**
 * Dependencies arrive through the constructor and live as fields. When listener is null, dismissal
 * is not reported. When addContentMessage is null, null is what gets bound.
 */
class PhotoFragment(
    private val poi: LiveData<PoiDetailContent>,
    private val analytics: AnalyticsService,
    private val keyValue: KeyValue,
    private val listener: Listener? = null,
    private val addContentMessage: AddContentMessage? = null
) : BottomSheetDialogFragment(), PhotoClickListener {

    /**
     * Resolved from the Koin scope only on first use, which happens when the view model factory
     * runs.
     */
    private val oldPoiApi: OldPoiApi by lazy { getKoinScope().get() }

    /**
     * This lambda runs only when viewModel is first read in onCreateView, so requireContext and
     * resources are usable there. FileUtilsImpl receives the accepted formats from the
     * poi_photo_formats string array.
     */
    private val viewModel by viewModels<PhotoViewModel>{
        PhotoViewModelFactory(
            requireContext().applicationContext as Application,
            poi,
            PhotosApiImpl(requireContext(), "https://poi.ugc-api.example", oldPoiApi),
            analytics,
            keyValue,
            FileUtilsImpl(
                requireContext(),
                resources.getStringArray(R.array.poi_photo_formats)
            )

        )
    }

    private lateinit var binding: FragmentPhotoBinding

    init {
        // Keeps this fragment object across configuration changes, so the constructor fields and
        // takePhotoPath stay with it.
        retainInstance = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ReviewBottomSheetDialogTheme)
        // Outside taps and back presses no longer close the sheet. Closing goes through
        // onCloseClick, the back override in onCreateDialog, or the success message's button.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_photo, container, false)
        binding.listener = this
        binding.poi = viewModel.poi
        binding.photo = viewModel.photo
        binding.state = viewModel.state
        // Without a lifecycle owner, the bound LiveData values would not update the layout.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.addContentMessage = addContentMessage

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle so the observer is dropped when the view is destroyed.
        viewModel.status.observe(viewLifecycleOwner) { status -> handleStatus(status) }
    }

    override fun onResume() {
        super.onResume()
        setTabletModalWidth()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires on every dismissal, whichever path closed the sheet.
        listener?.onDismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //FROM GALLERY
        if (requestCode == PICK_MEDIA_REQUEST && resultCode != Activity.RESULT_CANCELED) {
            val mediaUri = data?.data
            viewModel.attachMedia(mediaUri) { file ->
                setPhotoPreview(Uri.fromFile(file))
            }
        }

        //FROM CAMERA
        if (requestCode == IMAGE_CAPTURE_REQUEST && resultCode == Activity.RESULT_OK) {
            // The camera writes into the file created in onTakePhotoClick, so the result is read
            // back from the remembered path.
            val takePhotoFile = File(takePhotoPath)
            viewModel.attachMedia(takePhotoFile) { file ->
                val mediaUri = Uri.fromFile(file)
                setPhotoPreview(mediaUri)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Since isCancelable is false, the back override calls dismiss explicitly so the back key
        // still closes the sheet.
        return object : BottomSheetDialog(requireContext(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
                dismiss()
            }
        }
    }

    override fun onCloseClick() {
        analytics.log(AnalyticsKey.MapPoiDetailPhotoClose)
        dismiss()
    }

    override fun onAddPhotoClick() {
        Analytics.inst().log(AnalyticsKey.MapPoiDetailPhotoChoose)
        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        // createChooser with a null title lets the user pick which gallery app handles
        // ACTION_PICK.
        startActivityForResult(Intent.createChooser(intent, null), PICK_MEDIA_REQUEST)
    }

    override fun onTakePhotoClick() {
        Analytics.inst().log(AnalyticsKey.MapPoiDetailPhotoTake)
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        context?.let { context ->

            if (takePictureIntent.resolveActivity(context.packageManager) != null) {
                val dirImages = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                // createTempFile places the file in the app's external pictures directory, named
                // from a random UUID with a .jpg suffix.
                val photo = File.createTempFile(UUID.randomUUID().toString(), ".jpg", dirImages)

                // Remembered so the camera result can be read back in onActivityResult
                takePhotoPath = photo.absolutePath

                // The camera app can only write to a content Uri granted through this provider.
                // The authority string must match a provider declared for the app.
                val photoUri = FileProvider.getUriForFile(
                    context,
                    "nl.cyrevel.android.anwbwaterkaarten.providers",
                    photo
                )

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                startActivityForResult(takePictureIntent, IMAGE_CAPTURE_REQUEST)
            }
        }
    }

    /**
     * Assigned only in onTakePhotoClick. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var takePhotoPath: String

    override fun onRemovePhotoClick() {
        Analytics.inst().log(AnalyticsKey.MapPoiDetailPhotoRemove)
        viewModel.clearMedia()
    }

    override fun onSubmitPhotosClick() {
        Analytics.inst().log(AnalyticsKey.MapPoiDetailPhotoSubmit)
        viewModel.submitPhotos()
    }

    /**
     * ApiError shows the server's message as is, while the other error statuses show fixed string
     * resources.
     */
    private fun handleStatus(status: PhotoViewModel.Status) {
        when (status) {
            is PhotoViewModel.Status.ValidationError -> {
                Toast.makeText(
                    requireContext(),
                    R.string.poi_photos_validation,
                    Toast.LENGTH_LONG
                ).show()
            }
            is PhotoViewModel.Status.ApiError -> {
                Toast.makeText(requireContext(), status.message, Toast.LENGTH_LONG).show()
            }
            is PhotoViewModel.Status.AttachmentError -> {
                Toast.makeText(
                    requireContext(),
                    R.string.poi_unsupported_format,
                    Toast.LENGTH_LONG
                ).show()
            }
            is PhotoViewModel.Status.Completed -> {
                // Replacing the bound message turns the sheet into a success panel, whose single
                // button dismisses it.
                binding.addContentMessage = AddContentMessage(
                    title = getString(R.string.poi_photos_added_successfully_title),
                    text = getString(R.string.poi_photos_added_successfully_text),
                    firstButtonTitle = getString(R.string.back_button),
                    firstButtonOnClickListener = { dismiss() },
                    type = AddContentMessage.Type.SUCCESS
                )
            }
        }
    }

    private fun setPhotoPreview(uri: Uri) {
        // Glide loads the file Uri off the main thread and scales the image to fit within the
        // preview view.
        Glide.with(this)
            .load(uri)
            .fitCenter()
            .into(binding.photoPreview)
    }

    interface Listener {
        fun onDismiss()
    }

    companion object {
        /**
         * These codes tell onActivityResult which flow a result belongs to. For example, a code of
         * 200 with RESULT_OK reads the camera file.
         */
        const val IMAGE_CAPTURE_REQUEST = 200
        const val PICK_MEDIA_REQUEST = 100
    }
}
