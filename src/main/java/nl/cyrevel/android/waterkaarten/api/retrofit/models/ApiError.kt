/*
 * Exception carrying an API status code, which defaults to -1, and a message.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models

data class ApiError(
    val status: Int = -1,
    val msg: String?,
    override val cause: Throwable? = null
) : RuntimeException(cause)
