/*
 * Inflates the fragment's view through a subclass-supplied view binding and keeps that binding in
 * a property. Because onCreateView is final, subclasses must inflate through setBinding, and a
 * null binding yields no view.
 */
package nl.cyrevel.android.waterkaarten.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

@Suppress("OverridingDeprecatedMember", "DEPRECATION")
abstract class BaseViewBindingFragment<VB : ViewBinding> : BaseFragment() {

    protected var viewBinding: VB? = null

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = setBinding(inflater, container)
        return viewBinding?.root
    }

    abstract fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): VB?
}
