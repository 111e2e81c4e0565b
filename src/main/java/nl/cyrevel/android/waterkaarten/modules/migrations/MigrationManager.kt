package nl.cyrevel.android.waterkaarten.modules.migrations

import android.content.Context
import android.util.Log
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue

/**
 * Runs migrations based on the code version stored at the previous start.
 */
class MigrationManager(val context: Context, val keyValue: KeyValue) {

    private val migrations = arrayOf(
        MapCacheClearMigration(2093),
        // Put new migration here, and bump latestCodeVersion
    )

    private val latestCodeVersion = 2130 // ensure this is bumped when a migration is added

    // Stored code version for which no migrations are run
    private val tocCodeVersion = 1963


    fun start() {
        val lastCodeVersion = keyValue.getLastCodeVersion()

        for (migration in migrations) {
            // A stored tocCodeVersion skips every migration. Otherwise a migration runs when the
            // stored version is at most its codeVersion, e.g. 2093 runs for a stored 2093 or
            // lower.
            if (lastCodeVersion == tocCodeVersion || lastCodeVersion > migration.codeVersion) {
                Log.d("WKApp", "Skipping migration. ${migration.codeVersion} is lower than or equal to $lastCodeVersion")
                continue
            }

            migration.handle(context)
        }
        val currentAppVersion =
            "11.7.1".replace(".dev", "").replace(".acc", "") // remove `.dev` for debug versions
        keyValue.setLastVersion(currentAppVersion)
        // Written after the loop, so on the next start every migration below latestCodeVersion is
        // skipped.
        keyValue.setLastCodeVersion(latestCodeVersion)
    }
}
