/*
 * Holds the response message read from a backend error JSON body.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.helper

data class ApiError(val response: String?)
