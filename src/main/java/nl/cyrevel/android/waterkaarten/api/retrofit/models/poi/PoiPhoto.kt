/*
 * Represents one POI photo that satisfies the app's Photo interface and can be parcelled. url
 * prefers a value set through setUrl and otherwise falls back to photo. author is userName and may
 * be null.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models.poi

import android.os.Parcel
import android.os.Parcelable
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Photo

data class PoiPhoto(val id: Int,
                    val userId: String,
                    val userName: String?,
                    val photo: String) : Photo, Parcelable {

    /**
     * Because this is declared outside the constructor, it is left out of equals, hashCode, copy
     * and the parcel, so any copy, like any instance Gson builds, starts unset.
     */
    private var storedUrl: String? = null

    /**
     * With photo = "a.jpg" and no setUrl call this gives "a.jpg"; after setUrl("b.jpg") it gives
     * "b.jpg".
     */
    override val url: String
        get() = storedUrl ?: photo

    override val author: String?
        get() = userName

    fun setUrl(url: String) {
        this.storedUrl = url
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(userId)
        dest.writeString(userName)
        dest.writeString(photo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PoiPhoto> = object : Parcelable.Creator<PoiPhoto> {
            // Fields are read in the order writeToParcel writes them, and storedUrl is not among
            // them.
            override fun createFromParcel(source: Parcel): PoiPhoto = PoiPhoto(
                    id = source.readInt(),
                    userId = source.readString(),
                    userName = source.readString(),
                    photo = source.readString()
            )

            override fun newArray(size: Int): Array<PoiPhoto?> = arrayOfNulls(size)
        }

    }


}
