/*
 * A singleton state posted while the reset-link request runs; it parcels as the int 1 and is
 * rebuilt by ForgotPasswordParcelCreator(23).
 */
package app.defaults

import android.os.Parcel
import android.os.Parcelable

internal object ForgotPasswordSentState : ForgotPasswordState(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<ForgotPasswordSentState> = ForgotPasswordParcelCreator(23)
}
