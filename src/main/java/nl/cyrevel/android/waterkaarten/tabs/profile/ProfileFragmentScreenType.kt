/*
 * Lists the screens ProfileFragment can open directly, keyed by the integer id kept in its
 * arguments.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile

enum class ProfileFragmentScreenType(val id: Int) {

    partialDownloads(1),
    aisDevices(2),
    purchase(3);

    companion object {
        /**
         * Unknown ids, such as 0, give null.
         */
        fun get(id: Int): ProfileFragmentScreenType? {
            for (type in values()) {
                if (type.id == id)
                    return type
            }
            return null
        }
    }
}
