/*
 * Runs the given lambda on an AsyncTask worker thread, producing no result.
 */
package nl.cyrevel.android.waterkaarten.utils.lifecycle

import android.os.AsyncTask

class DoAsync(val handler: () -> Unit) : AsyncTask<Void, Void, Void>() {

    override fun doInBackground(vararg params: Void?): Void? {
        handler()
        return null
    }
}
