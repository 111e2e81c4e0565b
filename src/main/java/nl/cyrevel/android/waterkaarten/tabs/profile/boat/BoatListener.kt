/*
 * Callbacks for taps on each item of the boat profile, one method per item.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.boat

interface BoatListener {
    fun onPhotoClick()
    fun onNameClick()
    fun onMmsiClick()
    fun onLengthClick()
    fun onWidthClick()
    fun onHeightClick()
    fun onDepthClick()
    fun onBlueWaveClick()
}
