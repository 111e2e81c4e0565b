package nl.cyrevel.android.waterkaarten.tabs.map

import androidx.fragment.app.Fragment

/**
 * Delegate class which provides the given [Fragment] itself.
 */
class MapFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same Fragment on every call; nothing is created here.
     */
    override fun invoke(): Fragment = fragment
}
