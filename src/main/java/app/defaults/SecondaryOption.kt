/*
 * Singleton option that parcels as the int 1; in TextFieldState it turns the error on and selects
 * helperText as the label.
 */
package app.defaults

import android.os.Parcel
import android.os.Parcelable

object SecondaryOption : ForgotPasswordDefaultParcelable() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField @Suppress("unused", "UNCHECKED_CAST")
    val CREATOR: Parcelable.Creator<SecondaryOption> = ForgotPasswordParcelCreator(19)
}
