/*
 * A singleton forgot-password state that parcels as the single int 1 and is rebuilt by
 * ForgotPasswordParcelCreator with argument 21.
 */
package app.defaults

import android.os.Parcel
import android.os.Parcelable

internal object ForgotPasswordIdleState : ForgotPasswordState(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<ForgotPasswordIdleState> = ForgotPasswordParcelCreator(21)
}
