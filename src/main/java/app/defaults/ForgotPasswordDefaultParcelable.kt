/*
 * The default forgot-password state class, which parcels as the single int 1 and is rebuilt by
 * ForgotPasswordParcelCreator with argument 18.
 */
package app.defaults

import android.os.Parcel
import android.os.Parcelable

open class ForgotPasswordDefaultParcelable() : ForgotPasswordState(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForgotPasswordDefaultParcelable> = ForgotPasswordParcelCreator(18)
    }
}
