package nl.cyrevel.android.waterkaarten.utils.activities

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.webkit.WebViewAssetLoader

/**
 * A View Model for displaying a web view.
 */
class WebViewViewModel : ViewModel() {
    /**
     * Returns an asset loader used to retrieve assets out of bundle.
     *
     * @return An Asset loader.
     */
    fun getAssetLoader(context: Context): WebViewAssetLoader {
        // A new loader is built on each call. Requests under the library's default domain with
        // /assets/ are served from app assets, and /res/ from resources. Other URLs get null and
        // load normally.
        val assetLoader =
            WebViewAssetLoader.Builder()
                .addPathHandler(
                    "/assets/",
                    WebViewAssetLoader.AssetsPathHandler(context),
                )
                .addPathHandler(
                    "/res/",
                    WebViewAssetLoader.ResourcesPathHandler(context),
                )
                .build()
        return assetLoader
    }
}
