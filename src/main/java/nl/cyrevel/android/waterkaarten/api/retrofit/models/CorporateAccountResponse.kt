package nl.cyrevel.android.waterkaarten.api.retrofit.models

import com.google.gson.annotations.SerializedName

/**
 * This object represents the response telling whether a corporate account exists.
 *
 * @property accountExists Whether the account exists or not
 * @property status        The status
 * @property message       The error message if there is any
 */
data class CorporateAccountResponse(@SerializedName("CorporateAccount")
                                    val accountExists: Boolean,
                                    @SerializedName("Status")
                                    val status: Int,
                                    @SerializedName("Message")
                                    val message: String?)
