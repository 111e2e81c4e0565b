/*
 * Wraps OSMOverlayManager.onMapWarningLoaded as a no-argument function value for use as a
 * callback.
 */
package nl.cyrevel.android.waterkaarten.modules.osm

internal class OnMapWarningLoadedCallback(private val receiver: OSMOverlayManager) :
    Function0<Unit> {
    override operator fun invoke() {
        this.receiver.onMapWarningLoaded()
    }
}
