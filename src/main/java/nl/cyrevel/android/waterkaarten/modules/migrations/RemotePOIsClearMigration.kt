/*
 * Deletes four cached point-of-interest JSON files from the app's external files directory as a
 * migration step.
 */
package nl.cyrevel.android.waterkaarten.modules.migrations

import android.content.Context
import java.io.File

/**
 * To clear all cached POIs from remote on disk.
 */
class RemotePOIsClearMigration(codeVersion: Int) : Migration(codeVersion) {
    override fun handle(context: Context): Boolean {
        val externalFilesDir = context.getExternalFilesDir(null)
        File(externalFilesDir, "points_of_interest_full_v2.json").delete()
        File(externalFilesDir, "points_of_interest_de.json").delete()
        File(externalFilesDir, "points_of_interest_en.json").delete()
        File(externalFilesDir, "points_of_interest_be.json").delete()
        // Reports success even when a file was absent or could not be deleted, because the results
        // of delete() are not checked.
        return true
    }
}
