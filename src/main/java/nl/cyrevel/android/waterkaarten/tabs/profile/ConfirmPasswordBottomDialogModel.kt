/*
 * Holds the dialog's title, button text and email as a Parcelable so they can travel in fragment
 * arguments. writeToParcel writes the three strings in the same order that Creator reads them
 * back, so both must change together. When a string read from the parcel is null, it becomes an
 * empty string.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile

import android.os.Parcel
import android.os.Parcelable

class ConfirmPasswordBottomDialogModel(val title: String, val button: String, val email: String): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(button)
        dest.writeString(email)
    }

    class Creator : Parcelable.Creator<ConfirmPasswordBottomDialogModel> {
        override fun createFromParcel(parcel: Parcel) = ConfirmPasswordBottomDialogModel(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "")
        override fun newArray(size: Int) = arrayOfNulls<ConfirmPasswordBottomDialogModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmPasswordBottomDialogModel> = Creator()
    }
}
