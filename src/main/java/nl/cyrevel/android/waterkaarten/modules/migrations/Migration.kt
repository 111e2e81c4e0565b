/*
 * Base type for upgrade steps, each keyed by a code version.
 */
package nl.cyrevel.android.waterkaarten.modules.migrations

import android.content.Context

abstract class Migration(val codeVersion: Int) {
    abstract fun handle(context: Context) : Boolean
}
