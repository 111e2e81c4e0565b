/*
 * Turns a Play Billing purchase into a request body whose JSON keys mostly begin with a capital
 * letter. It is also a Parcelable, so it can pass between Android components.
 * getSubmitPurchaseRequest derives every field from a Purchase, an ApiTokenSupplier and a
 * language. The parcel constructor and writeToParcel must keep the same eight-field order.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models

import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import com.android.billingclient.api.Purchase
import com.google.gson.annotations.SerializedName

import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier

data class SubmitPurchaseRequest(
        @SerializedName("Type")
        val type: String,
        @SerializedName("PurchaseType")
        val purchaseType: String,
        @SerializedName("Receipt")
        val receipt: String,
        @SerializedName("Signature")
        val signature: String,
        val productId: String,
        @SerializedName("language")
        val language: String,
        @SerializedName("XAID")
        val xAID: String,
        val token: String
) : Parcelable {
    /**
     * Reads the eight strings in writeToParcel's order. Each !! throws if a null string was read,
     * which non-null properties do not write.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(purchaseType)
        parcel.writeString(receipt)
        parcel.writeString(signature)
        parcel.writeString(productId)
        parcel.writeString(language)
        parcel.writeString(xAID)
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<SubmitPurchaseRequest> {
            override fun createFromParcel(parcel: Parcel): SubmitPurchaseRequest {
                return SubmitPurchaseRequest(parcel)
            }

            override fun newArray(size: Int): Array<SubmitPurchaseRequest?> {
                return arrayOfNulls(size)
            }
        }

        fun getSubmitPurchaseRequest(purchase: Purchase, apiTokenSupplier: ApiTokenSupplier, language: String): SubmitPurchaseRequest {
            // Takes the text after the last dot of the first product id: "a.b.yearly" gives
            // "yearly". An id with no dot yields the whole id, and an empty product list yields
            // "".
            val purchaseType = purchase.products.firstOrNull()?.split(".")?.last()
                    ?: ""

            // Logs the split parts of the first product id and the derived type under the tag
            // WKApp.
            Log.d("WKApp", "Billing: Delivering purchase: ${purchase.products.firstOrNull()?.split(".")}, $purchaseType")
            return SubmitPurchaseRequest(
                    type = "AccessAndroidPurchase",
                    purchaseType = purchaseType,
                    receipt = purchase.originalJson,
                    signature = purchase.signature,
                    productId = purchase.products[0],
                    language = language,
                    xAID = "72.03.01.07.01",
                    token = apiTokenSupplier.getApiToken()
            )
        }
    }
}
