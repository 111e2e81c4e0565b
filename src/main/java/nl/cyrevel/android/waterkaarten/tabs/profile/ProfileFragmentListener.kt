/*
 * Lets profile screens ask their host to show a fragment or go back.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile

import androidx.fragment.app.Fragment

interface ProfileFragmentListener {

    fun requestFragment(fragment: Fragment, animate: Boolean)

    fun goBack()
}
