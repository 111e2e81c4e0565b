/*
 * Turns a picked or captured photo into an uploaded boat picture, and guards actions behind a
 * network check. isBoatHelperRequestCode takes an activity result, copies the image into a file
 * through FileUtilsImpl, and passes it to compressFile. compressFile compresses it in a new
 * main-thread coroutine, and uploadBoatPicture then sends it through AccountsModel. The loading
 * callback receives (true, false) when compression starts, then (false, true) on upload success,
 * or (false, false) on upload failure or a thrown exception.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.boat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.size
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailParameters
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.FileUtils
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.FileUtilsImpl
import nl.cyrevel.android.waterkaarten.tabs.auth.AccountsModel
import nl.cyrevel.android.waterkaarten.utils.dialogs.WATDialog

object BoatHelper {
    /**
     * Only logs the failure; each compressFile call wraps it so the loading state is cleared as
     * well.
     */
    val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.e("WKApp", "Unhandled exception")
        exception.printStackTrace()
    }

    /**
     * Request code 100 is a gallery pick and needs any result other than cancelled; 200 is a
     * camera shot and needs RESULT_OK. Returns true only when the file can't be created or the
     * camera path is null. It returns false in every other case, including when compression has
     * started.
     */
    fun isBoatHelperRequestCode(context: Context, accountModel: AccountsModel, requestCode: Int, resultCode: Int, data: Intent?, takePhotoPath: String?, isLoadingCallback: (Boolean, Boolean) -> Unit): Boolean {
        val imageFormats = context.resources.getStringArray(R.array.poi_photo_formats)
        val fileUtils = FileUtilsImpl(context, imageFormats)

        // Gallery image has been picked
        if (requestCode == 100 && resultCode != Activity.RESULT_CANCELED && data != null) {
            // A null Uri skips the branch; since 100 isn't 200, the call then returns false.
            val url = data.data
            url?.let {
                val result = fileUtils.createFileByUri(it)
                if (result is FileUtils.Result.Created) {
                    compressFile(context, accountModel, result.file, isLoadingCallback)
                } else {
                    return true
                }
            }
        }

        // Image from camera has been taken
        val takePhoto: String?
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            // With no photo path, it returns true before any file is touched.
            takePhoto = takePhotoPath ?: return true
            takePhoto.let {
                val result = fileUtils.createFile(File(it))
                if (result is FileUtils.Result.Created) {
                    compressFile(context, accountModel, result.file, isLoadingCallback)
                } else {
                    return true
                }
            }
        }

        return false
    }

    private fun compressFile(context: Context, accountModel: AccountsModel, file: File, isLoadingCallback: (Boolean, Boolean) -> Unit) {
        // The first flag means loading; the second means the upload succeeded.
        isLoadingCallback(true, false)

        // Each call gets its own Job. An exception here is logged by coroutineExceptionHandler and
        // clears the loading state as a failure.
        val failureHandler = CoroutineExceptionHandler { coroutineContext, exception ->
            coroutineExceptionHandler.handleException(coroutineContext, exception)
            isLoadingCallback(false, false)
        }
        CoroutineScope(Dispatchers.Main + Job() + failureHandler).launch {
            // Compress suspends until a new, smaller file exists, limited to 3 × 1024 × 1024
            // bytes.
            val compressedImageFile = Compressor.compress(context, file) {
                format(PoiDetailParameters.PHOTO_COMPRESS_FORMAT)
                // 3 MB
                size(3_145_728)
            }
            // Runs only after compression has finished.
            uploadBoatPicture(accountModel, compressedImageFile, isLoadingCallback)
        }
    }

    private fun uploadBoatPicture(accountModel: AccountsModel, file: File, isLoadingCallback: (Boolean, Boolean) -> Unit) {
        accountModel.uploadBoatPhoto(file,
                onComplete = { isLoadingCallback(false, true) },
                onFail = { isLoadingCallback(false, false) })
    }

    /**
     * When offline, the callback never runs; the dialog only informs, and its dismiss action does
     * nothing.
     */
    fun checkInternetAccess(networkManager: NetworkManager, activity: FragmentActivity, callback: () -> Unit) {
        if (networkManager.hasNetworkConnection()) {
            callback()
        } else {
            // No internet connection
            val dialog = WATDialog(
                    activity,
                    activity.getString(R.string.base_no_connection_title),
                    activity.getString(R.string.base_no_connection_message),
                    activity.getString(R.string.base_ok),
                    null,
                    true) { }
            dialog.show()
        }
    }
}
