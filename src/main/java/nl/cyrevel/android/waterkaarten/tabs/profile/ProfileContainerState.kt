/*
 * Snapshot of one profile container request: show a fragment, close or go back, plus whether
 * closing is allowed.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile

import androidx.fragment.app.Fragment

data class ProfileContainerState(val requestedFragment: Fragment?, val animated: Boolean, val requestedClose: Boolean, val requestedBack: Boolean, val isClosable: Boolean)
