/*
 * Picks the app's XML configuration and turns its "urls" section into endpoint addresses. At
 * construction the config comes from a saved copy in external app storage, or from the bundled
 * config.xml asset if there is no usable copy. Once storeRemoteConfig runs, the remote XML is used
 * in memory and written over the saved copy. Urls fills any address missing from the XML with a
 * built-in default.
 */
package nl.cyrevel.android.waterkaarten.modules.config

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.utils.route.MyXML
import org.xml.sax.InputSource

class Config(val context: Context, val keyValue: KeyValue) {

    /**
     * Stays null until storeRemoteConfig is called; once set, it takes precedence over
     * localConfig.
     */
    private var remoteConfig: MyXML? = null

    /**
     * Runs during construction, so file or asset reading happens in the constructor and may change
     * the stored version in keyValue.
     */
    private var localConfig: MyXML = loadLocalConfig()

    val config: MyXML
        get() = remoteConfig ?: localConfig

    val urls: Urls
        get() {
            // If the "urls" tag is missing, every field is null and Urls falls back to its
            // defaults. A new Urls is built on each access, so it reflects whichever config is
            // current.
            val root = config.findTagNamed("urls")
            return Urls(
                appApi = root?.findChildTagValueNamed("appURL"),
                privacyURL = root?.findChildTagValueNamed("privacyURL"),
                disclaimerURL = root?.findChildTagValueNamed("disclaimerURL"),
                feedbackURL = root?.findChildTagValueNamed("feedbackURL"),
                dataBackend = root?.findChildTagValueNamed("dataBackend"),
                stremmingenURL = root?.findChildTagValueNamed("stremmingenURL"),
                curatedRoutesURL = root?.findChildTagValueNamed("curatedRoutes"),
                routePlanner = root?.findChildTagValueNamed("routePlanner"),
                v4Api = root?.findChildTagValueNamed("v4URL"),
                routesApi = root?.findChildTagValueNamed("routesApi"),
                poiAPI = root?.findChildTagValueNamed("poiAPI"),
                userRoutesApi = root?.findChildTagValueNamed("userRoutesApi"),
                userRoutesApiKey = root?.findChildTagValueNamed("userRoutesApiKey"),
                userWebsite = root?.findChildTagValueNamed("userWebsite"),
                detailedMapServer = root?.findChildTagValueNamed("detailedMapServer"),
                newPoiAPI = root?.findChildTagValueNamed("newPoiAPI"),
            )
        }

    @Throws(IOException::class)
    fun storeRemoteConfig(xml: MyXML) {
        // Assigned before the write, so if no file is available or the write throws, memory
        // already uses the new XML while the disk keeps the old copy.
        this.remoteConfig = xml

        val packed = this.remoteConfig!!.packedString()
        val file = configFile() ?: throw IOException("External storage unavailable")
        // This file is what loadLocalConfig reads the next time a Config is constructed.
        FileOutputStream(file).use { it.write(packed!!.toByteArray()) }
    }

    /**
     * Returns true, after recording the current version and deleting the saved copy, when the
     * stored version differs from the current one.
     */
    private fun shouldEraseLocalConfig(cf: File): Boolean {
        // Strip the ".dev" and ".acc" suffixes before comparing versions
        val currentVersion = "11.7.1"
            .replace(".dev", "")
            .replace(".acc", "")
        // For example, a stored "11.7.0" makes this save "11.7.1", delete the file and return
        // true; a later call returns false.
        if (keyValue.getLastVersion() != currentVersion) {
            keyValue.setLastVersion(currentVersion)

            cf.delete()
            return true
        }
        return false
    }

    private fun loadLocalConfig(): MyXML {
        val cf = configFile()
        val input = try {
            // Because of short-circuiting, the version check runs only when a non-empty saved copy
            // exists, so the version is recorded only in that case.
            if (cf != null && cf.exists() && cf.length() > 0 && !shouldEraseLocalConfig(cf)) {
                FileInputStream(cf)
            } else {
                context.assets.open("config.xml")
            }
        } catch (e: FileNotFoundException) {
            context.assets.open("config.xml")
        }

        return MyXML.parse(InputSource(input))
    }

    private fun configFile(): File? {
        return try {
            // Null when external storage is unavailable or any exception occurs; callers treat
            // null as having no saved copy.
            val externalDir: File = context.getExternalFilesDir(null) ?: return null
            File("${externalDir}/config.xml")
        } catch (e: Exception) { null }
    }

    /**
     * Holds raw, nullable values from the XML. The private ones are exposed only through getters
     * that supply defaults.
     */
    data class Urls(
        private val appApi: String?,
        val privacyURL: String?,
        val disclaimerURL: String?,
        val feedbackURL: String?,
        val dataBackend: String?,
        val stremmingenURL: String?,
        val curatedRoutesURL: String?,
        private val routePlanner: String?,
        private val v4Api: String?,
        private val routesApi: String?,
        val poiAPI: String?,
        val userRoutesApi: String?,
        val userRoutesApiKey: String?,
        val userWebsite: String?,
        val detailedMapServer: String?,
        val newPoiAPI: String?,
    ) {
        // Default servers when the config does not provide them
        private var dataBackendUrl: String = dataBackend ?: "https://maptiles.vendor.example"
        /**
         * Computed once from the constructor values; later changes to the config need a new Urls.
         */
        private var tileUrl: String = detailedMapServer ?: "https://tiles.vendor.example"

        companion object {
            private const val tilesV6 = "/styles/waterkaarten_v6"
            const val downloadPath = "/files/map_areas/v6/"
            const val jsonPath = "/files/areas_v6.json"
        }

        val appUrl: String get() {
            return appApi
                ?: "https://backend.vendor.example/app_webservices/waterkaarten/v3/default.aspx"
        }

        val v4BaseUrl: String get() {
            return v4Api ?: "https://backend.vendor.example/app_webservices/waterkaarten/V4/api"
        }

        val newPoiApiUrl: String get() {
            return newPoiAPI ?: "https://api.poi.example/v1"
        }

        val routePlannerUrl: String get() {
            return routePlanner ?: "https://routeplanner.vendor.example/json/gson"
        }

        val routesUrl: String get() {
            return routesApi ?: "https://backend.vendor.example/App_Webservices/Waterkaarten/Routes/api/routes"
        }

        val mapTilesAreaDownloadUrl: String get() {
            return "$dataBackendUrl$downloadPath"
        }

        fun getTileServerUrl(): String {
            return "$tileUrl$tilesV6"
        }

        val mapTilesUrl: String get() {
            return "$dataBackendUrl"
        }
    }
}
