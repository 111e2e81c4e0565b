/*
 * Open base fragment whose only change is reporting the status bar as not light.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.util

import nl.cyrevel.android.waterkaarten.app.base.BaseFragment

open class DarkBaseFragmentImpl :
    BaseFragment() {

    override fun isStatusBarLight() = false
}
