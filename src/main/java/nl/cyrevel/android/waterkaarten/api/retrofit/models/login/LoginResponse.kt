/*
 * Gson-parsed login reply: login state, an optional deletedAt value, a code and a message.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models.login

data class LoginResponse(
    val loggedIn: Boolean,
    val deletedAt: String?,
    val code: Int,
    val message: String
)
