/*
 * Carries a subscription and account status across Android process boundaries as a Parcelable.
 * writeToParcel flattens the ten properties in declaration order, and CREATOR.createFromParcel
 * rebuilds them by reading in that same order. Every property except code is a nullable string, so
 * values such as validUntil or subscriber stay as text and are not parsed here.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionStatus(
    val token: String?,
    val validUntil: String?,
    val loggedIn: String?,
    val inTrialPeriod: String?,
    val trialPeriodAvailable: String?,
    val email: String?,
    val subscriber: String?,
    val access: String?,
    val code: Int,
    val message: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionStatus> {
            override fun createFromParcel(parcel: Parcel): SubscriptionStatus {
                // Reads must match writeToParcel one for one. code is the ninth value and the only
                // one read with readInt, so moving a field in either place shifts every later
                // value.
                return SubscriptionStatus(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<SubscriptionStatus?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(validUntil)
        dest.writeString(loggedIn)
        dest.writeString(inTrialPeriod)
        dest.writeString(trialPeriodAvailable)
        dest.writeString(email)
        dest.writeString(subscriber)
        dest.writeString(access)
        dest.writeInt(code)
        dest.writeString(message)
    }
}
