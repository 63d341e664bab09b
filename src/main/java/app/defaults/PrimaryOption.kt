/*
 * Singleton option that writes itself to a parcel as the single int 1 and exposes as CREATOR a
 * ForgotPasswordParcelCreator built with 16.
 */
package app.defaults

import android.os.Parcel
import android.os.Parcelable

object PrimaryOption : ForgotPasswordState(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField @Suppress("unused", "UNCHECKED_CAST")
    val CREATOR: Parcelable.Creator<PrimaryOption> = ForgotPasswordParcelCreator(16)
}
