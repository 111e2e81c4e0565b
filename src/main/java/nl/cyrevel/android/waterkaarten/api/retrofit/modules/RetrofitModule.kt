/*
 * Registers the app's Retrofit service interfaces in Koin, all built on the same Gson and RxJava2
 * Retrofit setup. A client factory hands out a fresh OkHttpClient with logging and auth for each
 * injection, and most APIs combine that client with a base URL from Config. The two POI APIs build
 * their own clients instead, and every base URL gets a trailing slash before Retrofit sees it.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.modules

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import nl.cyrevel.android.waterkaarten.api.retrofit.AuthInterceptor
import nl.cyrevel.android.waterkaarten.api.retrofit.LoggingInterceptor
import nl.cyrevel.android.waterkaarten.api.retrofit.MapTilesApi
import nl.cyrevel.android.waterkaarten.api.retrofit.OldPoiApi
import nl.cyrevel.android.waterkaarten.api.retrofit.PoiApi
import nl.cyrevel.android.waterkaarten.api.retrofit.RoutePlannerApi
import nl.cyrevel.android.waterkaarten.api.retrofit.RoutesApi
import nl.cyrevel.android.waterkaarten.api.retrofit.V3Api
import nl.cyrevel.android.waterkaarten.api.retrofit.V4Api
import nl.cyrevel.android.waterkaarten.modules.config.Config
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Seconds, applied to the connect, read and write timeouts of each client from getHttpClient.
 */
const val TIMEOUT = 90L

/**
 * Inside each definition, get() resolves the KeyValue for the client factory, so injected clients
 * carry auth, and each single keeps the client it received when first created.
 */
val retrofitKoinModule = module {

    /** New http client for every request **/
    factory { getHttpClient(get()) }

    /** V4 api **/
    single { getV4Api(get(), get()) }

    /** V3 api **/
    single { getV3Api(get(), get()) }

    /** Routes api **/
    single { getRoutesApi(get(), get()) }

    /** POI api **/
    single { getPoiApi(get()) }

    /** Old POI api **/
    single { getOldPoiApi(get()) }

    /** MapTiles api **/
    single { getMapTilesApi(get(), get()) }
}

fun getMapTilesApi(client: OkHttpClient, config: Config): MapTilesApi = getRetrofit(config.urls.mapTilesUrl, client).create(MapTilesApi::class.java)
fun getV4Api(client: OkHttpClient, config: Config): V4Api = getRetrofit(config.urls.v4BaseUrl, client).create(V4Api::class.java)
fun getV3Api(client: OkHttpClient, config: Config): V3Api = getRetrofit(config.urls.appUrl, client).create(V3Api::class.java)
fun getRoutePlannerApi(retrofit: Retrofit): RoutePlannerApi = retrofit.create(RoutePlannerApi::class.java)

fun getRoutesApi(client: OkHttpClient, config: Config): RoutesApi = getRetrofit(config.urls.routesUrl, client).create(RoutesApi::class.java)

/**
 * Uses a client built without a KeyValue, so POI calls are logged but get no AuthInterceptor.
 */
fun getPoiApi(config: Config): PoiApi = getRetrofit(config.urls.newPoiApiUrl, getHttpClient()).create(PoiApi::class.java)
/**
 * The base URL is fixed here rather than read from Config, while the passed KeyValue adds auth.
 */
fun getOldPoiApi(keyValue: KeyValue): OldPoiApi = getRetrofit("https://legacy-api.example", getHttpClient(keyValue)).create(OldPoiApi::class.java)

fun getRetrofit(url: String, okHttpClient: OkHttpClient): Retrofit {
    val gsonBuilder = GsonBuilder()
    return Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(checkBaseUrl(url))
        .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}

fun checkBaseUrl(baseUrl: String): String = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"

fun getHttpClient(keyValue: KeyValue? = null): OkHttpClient = OkHttpClient.Builder().apply {

    /** Add logging **/
    addNetworkInterceptor(LoggingInterceptor())

    /** Only add the auth interceptor if there is a KeyValue **/
    keyValue?.let {
        // This is an application interceptor, so it runs before the network-level logging
        // interceptor, which then sees the request as modified here.
        addInterceptor(AuthInterceptor(it))
    }

    connectTimeout(TIMEOUT, TimeUnit.SECONDS)
    readTimeout(TIMEOUT, TimeUnit.SECONDS)
    writeTimeout(TIMEOUT, TimeUnit.SECONDS)
}.build()
