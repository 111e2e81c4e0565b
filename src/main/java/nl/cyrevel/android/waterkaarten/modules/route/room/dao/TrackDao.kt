/*
 * A Room DAO for the tracks table that adds an id rename, cleanup of temporary tracks, a query for
 * non-temporary tracks and a query for the track with the greatest id. The protected queries are
 * wrapped by public methods.
 */
package nl.cyrevel.android.waterkaarten.modules.route.room.dao

import androidx.room.Dao
import androidx.room.Query
import nl.cyrevel.android.waterkaarten.model.Track

@Dao
abstract class TrackDao : BaseDao<Track>() {

    @Query("UPDATE tracks SET id = :withId WHERE id = :oldId")
    protected abstract fun updateId(oldId: String, withId: String)

    fun updateIdInRoom(oldId: String, withId: String) {
        updateId(oldId, withId)
    }

    @Query("DELETE FROM tracks WHERE is_temporary = 1")
    protected abstract fun removeAllTemporary()

    fun removeAllTemporaryTracks() {
        removeAllTemporary()
    }

    @Query("SELECT * FROM tracks WHERE is_temporary = 0")
    abstract fun getAllNonTemporary(): List<Track>

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM tracks ORDER BY id DESC LIMIT 1")
    abstract fun getLastAddedTrack(): Track?
}
