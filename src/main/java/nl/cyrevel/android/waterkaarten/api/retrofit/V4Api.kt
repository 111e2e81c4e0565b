/*
 * Declares the Retrofit endpoints of the V4 web service for account access, purchase receipts,
 * login, communication settings, boat data, account properties and account deletion. Retrofit
 * builds the implementation, adds `@Query` arguments to the URL and serializes each `@Body` with
 * the configured converter. `checkAcces` and `accessPurchase` return RxJava types, while every
 * other call is a suspend function that returns the parsed body. Default argument values apply
 * only to Kotlin callers, and Retrofit always sends the value it receives.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit

import io.reactivex.Completable
import io.reactivex.Observable

import nl.cyrevel.android.waterkaarten.api.retrofit.models.PostPropertyRequest
import nl.cyrevel.android.waterkaarten.api.retrofit.models.PropertyResponse
import nl.cyrevel.android.waterkaarten.api.retrofit.models.SubscriptionStatus
import nl.cyrevel.android.waterkaarten.api.retrofit.models.V4RequestBody
import nl.cyrevel.android.waterkaarten.api.retrofit.models.V4Response
import nl.cyrevel.android.waterkaarten.api.retrofit.models.communication.PutCommunicationRequest
import nl.cyrevel.android.waterkaarten.api.retrofit.models.login.LoginRequest
import nl.cyrevel.android.waterkaarten.api.retrofit.models.login.LoginResponse
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatObject

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface V4Api {

    /**
     * Sends the device identifiers and the language as query parameters and emits one
     * `SubscriptionStatus`. The Boolean goes out as the text "true" or "false".
     * `updateSubscriptionStatus` below calls the same endpoint as a suspend function.
     */
    @GET("/app_webservices/waterkaarten/V4/api/account/checkAccess")
    fun checkAcces(@Query("macAddress") uniqueID: String,
                   @Query("macWifi") mac: String,
                   @Query("cpuId") cpuId: String,
                   @Query("androidID") androidId: String,
                   @Query("imei") imei: String,
                   @Query("osDetails") osDetails: String,
                   @Query("deviceName") deviceName: String,
                   @Query("language") language: String,
                   @Query("SuspendStartOfTrialPeriod") suspendedStartOfTrialPeriod: Boolean = true): Observable<SubscriptionStatus>

    /**
     * `Completable` gives only success or error and ignores any response body, so the caller
     * learns nothing beyond whether the request succeeded.
     */
    @GET("/app_webservices/waterkaarten/V4/api/account/accessAndroidPurchase")
    fun accessPurchase(@Query("purchaseType") purchaseType: String,
                       @Query("receipt") receipt: String,
                       @Query("language") language: String): Completable

    /**
     * As a suspend function it returns the deserialized `LoginResponse` and throws on a non-2xx
     * status instead of returning a result.
     */
    @POST("/app_webservices/waterkaarten/V4/api/account/login")
    suspend fun login(@Body loginRequest: LoginRequest): LoginResponse

    @POST("/app_webservices/waterkaarten/V4/api/account/login")
    suspend fun createAccount(@Body loginRequest: LoginRequest): LoginResponse

    /**
     * Replaces the communication settings with the request body and returns the generic
     * `V4Response` status.
     */
    @PUT("/app_webservices/waterkaarten/V4/api/account/communication")
    suspend fun putCommunication(@Body putCommunicationRequest: PutCommunicationRequest): V4Response

    /**
     * Deserializes the response straight into `BoatObject`, so its fields must match the server
     * JSON.
     */
    @GET("/app_webservices/waterkaarten/V4/api/boat")
    suspend fun getBoat(@Query("language") language: String): BoatObject

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null `propertyId` sends the
     * request without that parameter.
     */
    @GET("/app_webservices/waterkaarten/V4/api/property")
    suspend fun getAccountProperty(@Query("propertyId") propertyId: Int?,
                                   @Query("language") language: String,
                                   @Query("xAID") xAID: String,
                                   @Query("token") token: String): PropertyResponse

    /**
     * Uses HTTP PUT even though the function name says post.
     */
    @PUT("/app_webservices/waterkaarten/V4/api/property")
    suspend fun postAccountProperty(@Body propertyRequest: PostPropertyRequest): V4Response

    @HTTP(method = "DELETE", path = "/app_webservices/waterkaarten/V4/api/account", hasBody = true)
    suspend fun deleteAccount(@Body deleteRequest: V4RequestBody): V4Response

    /**
     * Checks the subscription status and returns the subscription status
     *
     * @param uniqueID the unique id
     * @param mac      the wifi mac address
     * @param cpuId    the cpu id
     * @param imei     the imei
     * @param androidId     the android id
     * @return the subscription status
     */
    @GET("/app_webservices/waterkaarten/V4/api/account/checkAccess")
    suspend fun updateSubscriptionStatus(@Query("macAddress") uniqueID: String,
                                         @Query("macWifi") mac: String,
                                         @Query("cpuId") cpuId: String,
                                         @Query("androidID") androidId: String,
                                         @Query("imei") imei: String,
                                         @Query("osDetails") osDetails: String,
                                         @Query("deviceName") deviceName: String,
                                         @Query("language") language: String,
                                         @Query("SuspendStartOfTrialPeriod") suspendedStartOfTrialPeriod: Boolean = true): SubscriptionStatus

}
