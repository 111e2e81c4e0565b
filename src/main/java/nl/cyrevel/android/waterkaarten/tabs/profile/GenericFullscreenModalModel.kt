/*
 * Holds the content shown by a fullscreen modal and writes it to a Parcel so it can travel in
 * fragment arguments. writeToParcel and CREATOR.createFromParcel must use the same field order:
 * three nullable strings, an int for isBlocking, then an image presence flag that is followed by
 * the drawable id only when present. The companion factories build the preset models from string
 * resources, and each of them uses the same drawable.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import nl.cyrevel.android.anwbwaterkaarten.R

/**
 * The model to display on a fullscreen modal
 */
class GenericFullscreenModalModel(
    val title: String?,
    val subtitle: String?,
    val button: String?,
    val isBlocking: Boolean,
    @DrawableRes val image: Int?,
) :
    Parcelable {

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(button)
        // The Boolean is stored as 1 or 0, and reading treats any non-zero int as true.
        dest.writeInt(if (isBlocking) 1 else 0)
        // Presence flag, followed by the value only when present
        if (image == null) {
            // A null image writes a single 0, while a set image writes 1 followed by the id, so
            // the reader knows whether a second int follows.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(image)
        }
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GenericFullscreenModalModel> {
            override fun createFromParcel(source: Parcel): GenericFullscreenModalModel {
                // Kotlin evaluates the arguments left to right, which matches the write order. The
                // image flag is read first and the id is read only when the flag is non-zero.
                return GenericFullscreenModalModel(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt() != 0,
                    if (source.readInt() != 0) source.readInt() else null

                )
            }

            // Parcel uses this to allocate typed arrays of the model.
            override fun newArray(size: Int): Array<GenericFullscreenModalModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The account was recovered
         */
        fun getAccountRecovered(context: Context): GenericFullscreenModalModel {
            // This model is blocking and has no subtitle, so the modal hides its subtitle view.
            return GenericFullscreenModalModel(
                context.getString(R.string.account_recovered_title),
                null,
                context.getString(R.string.account_recovered_button),
                true,
                R.drawable.ic_recovered
            )
        }

        /**
         * Reset password was requested
         */
        fun getResetPasswordSent(context: Context, email: String): GenericFullscreenModalModel {
            // With a null title only the subtitle shows, and the email is formatted into the
            // resource text.
            return GenericFullscreenModalModel(
                null, context.getString(R.string.recover_password_dialog_text, email),
                context.getString(R.string.close), false, R.drawable.ic_recovered
            )
        }

        /**
         * Subscribed to newsletter
         */
        fun getNewsletterSubscribed(context: Context): GenericFullscreenModalModel {
            // This model is non-blocking and shows a title, text and button.
            return GenericFullscreenModalModel(
                context.getString(R.string.newsletter_subscribed_title),
                context.getString(R.string.newsletter_subscribed_text),
                context.getString(R.string.newsletter_subscribed_button),
                false,
                R.drawable.ic_recovered
            )
        }
    }
}
