package nl.cyrevel.android.waterkaarten.app.base

/**
 * most simple child prototype for BaseFragment
 */
class EmptyBaseFragment : BaseFragment() {

	/**
	 * Always reports a light status bar; nothing else is added.
	 */
	override fun isStatusBarLight(): Boolean {
		return true
	}

}
