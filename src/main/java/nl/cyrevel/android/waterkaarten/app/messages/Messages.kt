/*
 * Declares how screens show progress, error text and ok or ok/cancel popups from an activity.
 * Callers pair showProgress with hideProgress and call onDestroy when their screen goes away.
 */
package nl.cyrevel.android.waterkaarten.app.messages

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import io.reactivex.disposables.Disposable

interface Messages {
	/**
	 * In MessagesImpl a null message falls back to a loading text, and a non-null disposable makes
	 * the dialog cancellable.
	 */
	fun showProgress(context: Context, message: String? = null, disposable: Disposable? = null)

	fun hideProgress()

	fun onDestroy()

	fun getError(activity: FragmentActivity, throwable: Throwable): String

	fun showError(activity: FragmentActivity, throwable: Throwable)

	fun showError(message: String, activity: FragmentActivity)

	fun showOkCancel(title: String, message: String, okHandler: () -> Unit, activity: FragmentActivity)

	fun showOkMessage(title: String?, message: String, activity: FragmentActivity)

	fun showOkMessage(@StringRes title: Int, @StringRes message: Int, activity: FragmentActivity, okHandler: () -> Unit)

	fun showBlockingOk(@StringRes message: Int, okHandler: () -> Unit, activity: FragmentActivity)

}
