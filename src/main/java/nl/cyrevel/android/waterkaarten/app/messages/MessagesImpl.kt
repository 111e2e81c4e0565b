/*
 * Implements Messages with one tracked ProgressDialog, plus popups built from MessageFragment and
 * shown through the activity's support fragment manager. The dialog field holds at most one
 * progress dialog, because showProgress first hides any current one and hideProgress dismisses and
 * clears it, so repeated calls do not stack dialogs. Error text comes from getError, which
 * showError reuses. Ok popups share one tag, while ok/cancel and blocking ok popups share another.
 */
package nl.cyrevel.android.waterkaarten.app.messages

import android.app.ProgressDialog
import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import io.reactivex.disposables.Disposable
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.api.retrofit.models.ApiError
import nl.cyrevel.android.waterkaarten.modules.subscription.google.GooglePlayError

class MessagesImpl : Messages {
	/**
	 * Null whenever no progress dialog is tracked; set only by showProgress.
	 */
	var dialog: ProgressDialog? = null

	private val messageOkTag = "messageOk"
	private val messageOkCancelTag = "messageOkCancel"


	override fun showProgress(context: Context, message: String?, disposable: Disposable?) {
		// Replaces rather than stacks: a dialog still showing from an earlier call is dismissed
		// first.
		hideProgress()

		dialog = ProgressDialog(context)
		dialog?.setMessage(message ?: context.getString(R.string.loading))

		// With a disposable, the user may cancel the dialog, for example by pressing back, and
		// cancelling disposes the running work. Without one, the dialog closes only through
		// hideProgress.
		if (disposable != null) {
			dialog?.setCancelable(true)
			dialog?.setOnCancelListener { disposable.dispose() }

		} else {
			dialog?.setCancelable(false)
		}

		dialog?.show()
	}

	override fun hideProgress() {
		dialog?.dismiss()
		dialog = null
	}

	override fun onDestroy() {
		if (dialog?.isShowing == true) {
			hideProgress()
		}
	}

	override fun getError(activity: FragmentActivity, throwable: Throwable): String {
		// An ApiError's own msg wins. When that msg is null, the text embeds the error's status,
		// and a GooglePlayError embeds its response code.
		return when (throwable) {
			is ApiError -> throwable.msg ?: activity.getString(R.string.network_error, throwable.status)
			is GooglePlayError -> activity.getString(R.string.google_play_error, throwable.responseCode)
			else -> activity.getString(R.string.common_unknown_error)
		}
	}


	override fun showError(activity: FragmentActivity, throwable: Throwable) {
		showOkMessage(activity.getText(R.string.error_title).toString(), getError(activity, throwable), activity)
	}

	override fun showError(message : String, activity: FragmentActivity) {
		showOkCancel(activity.getText(R.string.error_title).toString(), message, {}, activity)
	}

	override fun showOkMessage(title: String?, message: String, activity: FragmentActivity) {
		MessageFragment()
			.init(title, message, activity.getString(R.string.popup_ok))
			.show(activity.supportFragmentManager, messageOkTag)
	}

	override fun showOkMessage(@StringRes title: Int, @StringRes message: Int, activity: FragmentActivity, okHandler: () -> Unit) {
		MessageFragment()
			.init(
				activity.getString(title),
				activity.getString(message),
				activity.getString(R.string.popup_ok),
				null,
				false,
				{ _, _ -> okHandler() })
			.show(activity.supportFragmentManager, messageOkTag)
	}

	override fun showOkCancel(title: String, message: String, okHandler: () -> Unit, activity: FragmentActivity) {
		MessageFragment()
			.init(
				title,
				message,
				activity.getString(R.string.popup_ok),
				activity.getString(R.string.cancel),
				true,
				{ _, _ -> okHandler() }
			)
			.show(activity.supportFragmentManager, messageOkCancelTag)
	}

	override fun showBlockingOk(@StringRes message: Int, okHandler: () -> Unit, activity: FragmentActivity) {
		MessageFragment()
			.init(
				activity.resources,
				0,
				message,
				R.string.base_ok,
				0,
				false,
				{ _, _ -> okHandler() })
			.show(activity.supportFragmentManager, messageOkCancelTag)
	}
}
