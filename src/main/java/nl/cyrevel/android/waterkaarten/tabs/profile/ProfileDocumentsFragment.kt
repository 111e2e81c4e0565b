/*
 * Shows a documents screen whose two rows each open a PDF in WebViewActivity, titled from a string
 * resource. Toolbar back taps go to the view model shared with the parent fragment, which handles
 * navigation.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.ProfileDocumentsFragmentBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseViewBindingFragment
import nl.cyrevel.android.waterkaarten.utils.activities.WebViewActivity

class ProfileDocumentsFragment : BaseViewBindingFragment<ProfileDocumentsFragmentBinding>() {

    /**
     * Scoped to the parent fragment so this screen and its siblings share one instance;
     * requireParentFragment throws if this fragment is not nested in another.
     */
    private val containerViewModel: ProfileContainerViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?)
            : ProfileDocumentsFragmentBinding = ProfileDocumentsFragmentBinding.inflate(layoutInflater, container, false)

    override fun isStatusBarLight(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // viewBinding is nullable, so if it is null no title or listeners are set.
        viewBinding?.run {
            toolbar.title = getString(R.string.documents)
            toolbar.setNavigationOnClickListener { containerViewModel.requestGoBack() }
            policeDocument.setOnClickListener {
                val title = getString(R.string.water_police_document_name)
                openPDF("police_document", title)
            }
            manualVhf.setOnClickListener {
                val title = getString(R.string.manual_vhf_document_name)
                openPDF("manual_vhf", title)
            }
        }
    }

    /**
     * Appends .pdf to the name, so police_document becomes police_document.pdf, and does nothing
     * when the fragment is not attached to an activity.
     */
    private fun openPDF(name: String, title: String) {
        val activity = activity ?: return
        WebViewActivity.start(activity, title, null, "$name.pdf", false)
    }
}
