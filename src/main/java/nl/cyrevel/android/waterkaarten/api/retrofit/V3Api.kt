/*
 * Declares account, device, trial, push-token and purchase calls that all POST to the same path.
 * Nothing in these declarations differs but the body object, so that object must carry whatever
 * tells the server which action is meant. Each suspend call parses the response into its declared
 * type, which is V3Response for most of them.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit

import nl.cyrevel.android.waterkaarten.api.retrofit.models.AccountBoatRequest
import nl.cyrevel.android.waterkaarten.api.retrofit.models.AccountRequest
import nl.cyrevel.android.waterkaarten.api.retrofit.models.CorporateAccountResponse
import nl.cyrevel.android.waterkaarten.api.retrofit.models.SubmitPurchaseRequest
import nl.cyrevel.android.waterkaarten.api.retrofit.models.V3RequestBody
import nl.cyrevel.android.waterkaarten.api.retrofit.models.V3Response
import nl.cyrevel.android.waterkaarten.api.retrofit.models.checkusername.CheckUsernameRequest
import nl.cyrevel.android.waterkaarten.api.retrofit.models.checkusername.CheckUsernameResponse
import nl.cyrevel.android.waterkaarten.api.retrofit.models.device.ListDevicesResponse
import nl.cyrevel.android.waterkaarten.api.retrofit.models.device.RemoveDeviceRequest
import nl.cyrevel.android.waterkaarten.api.retrofit.models.pushtoken.PushTokenRequest

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Provides user/account related requests from the default v3 rest service
 */
interface V3Api {

	/**
	 * login and createAccount take the same AccountRequest type, so the two differ only in how the
	 * caller fills that object.
	 */
	@POST("/app_webservices/waterkaarten/v3/default.aspx")
	suspend fun login(@Body accountRequest: AccountRequest): V3Response

	@POST("/app_webservices/waterkaarten/v3/default.aspx")
	suspend fun createAccount(@Body accountRequest: AccountRequest): V3Response

	/**
	 * Four calls here (this one, getDevices, startTrial and logout) send the same V3RequestBody
	 * type and likewise rely on its contents alone.
	 */
	@POST("/app_webservices/waterkaarten/v3/default.aspx")
	suspend fun isCorporateAccount(@Body v3RequestBody: V3RequestBody): CorporateAccountResponse

	@POST("/app_webservices/waterkaarten/v3/default.aspx")
	suspend fun getDevices(@Body v3RequestBody: V3RequestBody): ListDevicesResponse

	@POST("/app_webservices/waterkaarten/v3/default.aspx")
	suspend fun startTrial(@Body v3RequestBody: V3RequestBody): V3Response

	@POST("/app_webservices/waterkaarten/v3/default.aspx")
	suspend fun updateAccountBoat(@Body accountBoatRequest: AccountBoatRequest): V3Response

	@POST("/app_webservices/waterkaarten/v3/default.aspx")
	suspend fun updatePushToken(@Body pushTokenRequest: PushTokenRequest): V3Response

	@POST("/app_webservices/waterkaarten/v3/default.aspx")
	suspend fun checkUsername(@Body usernameRequest: CheckUsernameRequest): CheckUsernameResponse

	@POST("/app_webservices/waterkaarten/v3/default.aspx")
	suspend fun removeDevice(@Body removeDeviceRequest: RemoveDeviceRequest): V3Response

	/**
	 * A suspend call throws on a non-success HTTP status, so a V3Response comes back only when the
	 * status is successful.
	 */
	@POST("/app_webservices/waterkaarten/v3/default.aspx")
	suspend fun submitPurchase(@Body submitPurchaseRequest: SubmitPurchaseRequest): V3Response

	@POST("/app_webservices/waterkaarten/v3/default.aspx")
	suspend fun logout(@Body v3RequestBody: V3RequestBody): V3Response
}
