package nl.cyrevel.android.waterkaarten.tabs.map.createroute

/**
 * Gives the implementer the first chance to handle a search bar back press.
 */
interface SearchBarBackInterceptor {
    /**
     * @return true if the back has been handled, false if it wasn't handled and should continue to be handled.
     */
    fun interceptSearchBarBack(): Boolean
}
