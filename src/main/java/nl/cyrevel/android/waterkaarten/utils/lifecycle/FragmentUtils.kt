/*
 * Wraps the activity's support FragmentManager so callers can add, hide, show, replace and look up
 * fragments by tag with one call each. A fragment added hidden with addAndHide can later be
 * brought forward with hideAndShow. The caller keeps hideAndShow's return value as the visible
 * fragment to pass as hide on the next switch. Every transaction uses commit(), so the change runs
 * later on the main thread and throws if the activity state has already been saved.
 */
package nl.cyrevel.android.waterkaarten.utils.lifecycle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment

object FragmentUtils {
    fun hideAndShow(hide: BaseFragment?, show: BaseFragment, activity: AppCompatActivity): BaseFragment {
        val fragmentManager : FragmentManager = activity.supportFragmentManager

        val fragmentTransaction = fragmentManager.beginTransaction()

        if (hide != null) {
            fragmentTransaction.hide(hide)
        }

        fragmentTransaction.show(show).commit()
        // shown() runs right after commit only schedules the transaction, so the fragment may not
        // be visible yet when it is called.
        show.shown()

        return show
    }

    fun addAndHide(fragment: BaseFragment, tag: String, container: Int, activity: AppCompatActivity) {
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(container, fragment, tag).hide(fragment).commit()
    }

    fun add(fragment: BaseFragment, tag: String, container: Int, activity: AppCompatActivity) {
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(container, fragment, tag).commit()
    }

    fun find(tag: String, activity: AppCompatActivity): BaseFragment {
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        // Throws when no fragment carries the tag or it is not a BaseFragment, because the cast is
        // non-nullable.
        return fragmentManager.findFragmentByTag(tag) as BaseFragment
    }

    fun replace(fragment: Fragment, tag: String, container: Int, activity: AppCompatActivity) {
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(container, fragment, tag).commit()
    }
}
