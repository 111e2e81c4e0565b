/*
 * Gson-parsed reply to a username check; message may be null, while the exists flag and status may
 * not.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models.checkusername

import com.google.gson.annotations.SerializedName

data class CheckUsernameResponse (@SerializedName("AccountExists") val accountExists: Boolean, @SerializedName("Status") val status: Int, @SerializedName("Message") val message: String?)
