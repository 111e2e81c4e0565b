/*
 * Shows a screen asking the user to grant the permissions stored in its arguments. The grant
 * button passes them to PermissionsManagerImpl.askPermission. Each onResume checks whether all are
 * held and, if so, calls onPermissionGranted, which also catches grants made in the system dialog
 * or on the settings screen. A blocking instance hides the skip button and its separator.
 * Subclasses override the empty hooks and may override permissions, isBlocking and image instead
 * of reading arguments.
 */
package com.velvira.component.android.permissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

open class PermissionFragment : Fragment() {

    /**
     * Looked up on each use, which needs the fragment's view. Use before onCreateView returns
     * throws.
     */
    private val btnSkip: View get() = view!!.findViewById<View>(R.id.btn_common_permission_skip)
    private val btnGrant: View get() = view!!.findViewById<View>(R.id.btn_common_permission_grant)
    private val img: ImageView get() = view!!.findViewById<ImageView>(R.id.permission_image)
    private val btnSeparator: View get() = view!!.findViewById<View>(R.id.buttons_separator)

    protected open val permissionsManager: PermissionsManagerImpl by lazy { PermissionsManagerImpl() }

    /**
     * Throws if the fragment has no arguments, as when it is not built through newInstance and
     * this is not overridden.
     */
    open protected fun permissions(): Permissions =
        arguments!!.getSerializable(PERMISSIONS) as Permissions

    open protected val isBlocking: Boolean
        get() = arguments!!.getBoolean(BLOCKING)

    @DrawableRes
    open protected fun image(): Int = R.drawable.permissions_dummy_picture

    override fun onResume() {
        super.onResume()
        // Runs on every resume while the permissions are held, so onPermissionGranted can be
        // called more than once.
        if (permissionsManager.isGranted(this, permissions())) {
            onPermissionGranted()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.permissions_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        btnSkip.setOnClickListener { onPermissionSkipped() }
        btnGrant.setOnClickListener { grantPermission() }
        img.setImageResource(image())
        btnSeparator.visibility = if (isBlocking) View.GONE else View.VISIBLE
        btnSkip.visibility = if (isBlocking) View.GONE else View.VISIBLE
    }

    private fun grantPermission() {
        permissionsManager.askPermission(permissions(), this)
    }

    open protected fun onPermissionGranted(): Unit {

    }

    open protected fun onPermissionSkipped(): Unit {

    }

    companion object {

        private val PERMISSIONS = "permissions"
        private val BLOCKING = "blocking"

        /**
         * The keys written here are the ones permissions() and isBlocking read back.
         */
        internal fun newInstance(blocking: Boolean, permissions: Permissions): PermissionFragment {
            val fragment = PermissionFragment()
            val bundle = Bundle()
            bundle.putSerializable(PERMISSIONS, permissions)
            bundle.putBoolean(BLOCKING, blocking)
            fragment.arguments = bundle
            return fragment
        }
    }
}
