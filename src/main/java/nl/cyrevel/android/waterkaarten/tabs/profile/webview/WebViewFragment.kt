/*
 * Shows a web page or a local file inside the profile tab, under a toolbar whose back and close
 * buttons only forward requests to the parent fragment's ProfileContainerViewModel. newInstance
 * packs the title, URL, file and a version flag into the arguments bundle, and onViewCreated reads
 * them back. It then wraps the WebView and its loader views in a WATWebViewClient, applies the
 * settings, attaches the client and starts the load. The close button stays visible only while the
 * container state reports isClosable.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentWebviewBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.ProfileContainerViewModel
import nl.cyrevel.android.waterkaarten.utils.activities.WATWebViewClient
import nl.cyrevel.android.waterkaarten.utils.activities.WebViewViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * This fragment contains a [WebView] with AssetLoader and WebView clients to load local files to the WebView
 */
class WebViewFragment : BaseFragment() {
    companion object {

        /**
         * newInstance writes the bundle with these keys and onViewCreated reads it with them, so
         * both sides must use the same names. Title, url and file may be null and then read back
         * as null.
         */
        const val KEY_TITLE = "title"
        const val KEY_URL = "url"
        const val KEY_FILE = "file"
        const val KEY_INSERT_VERSION = "insertversion"

        fun newInstance(
            title: String?,
            url: String?,
            file: String?,
            insertVersion: Boolean
        ): WebViewFragment {

            return WebViewFragment().also {
                it.arguments = bundleOf(
                    KEY_TITLE to title,
                    KEY_URL to url,
                    KEY_FILE to file,
                    KEY_INSERT_VERSION to insertVersion
                )
            }
        }
    }

    private lateinit var binding: FragmentWebviewBinding

    private val viewModel: WebViewViewModel by viewModel()

    /**
     * Scoped to the parent fragment, so this screen shares the container's instance.
     * requireParentFragment throws if this fragment is not nested in another fragment.
     */
    private val containerViewModel: ProfileContainerViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no host activity or no arguments, setup stops here, leaving the toolbar untitled
        // and the buttons without listeners.
        val context = activity ?: return
        val arguments = arguments ?: return

        val title = arguments.getString(KEY_TITLE)
        binding.toolbar.title = title

        // Setup navigational buttons
        binding.toolbar.setNavigationOnClickListener {
            containerViewModel.requestGoBack()
        }
        binding.closeButton.setOnClickListener {
            containerViewModel.requestClose()
        }

        // Setup webview
        val assetLoader = viewModel.getAssetLoader(context)

        // Combine webview and loader
        val client = WATWebViewClient(
            context,
            assetLoader,
            binding.webview,
            binding.loaderContainer,
            binding.progressBar,
            arguments.getBoolean(KEY_INSERT_VERSION, false)
        )
        client.setupSettings()

        // The client is attached before startLoad so it already handles the first load. startLoad
        // gets both the file and the URL, and either may be null.
        binding.webview.webViewClient = client
        client.startLoad(arguments.getString(KEY_FILE), arguments.getString(KEY_URL), context)


        initViewModel()
    }

    private fun initViewModel() {
        // Used to show/hide close button depending on the current screen
        containerViewModel.state.observe(viewLifecycleOwner) {
            binding.closeButton.isVisible = it.isClosable
        }
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }
}
