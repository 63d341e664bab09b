/*
 * The parcelable base that the default class and the idle, initial and sent singletons extend; it
 * writes the int 1 and is rebuilt by ForgotPasswordParcelCreator(17).
 */
package app.defaults

import android.os.Parcel
import android.os.Parcelable

open class ForgotPasswordState() : ForgotPasswordUIState(), Parcelable {
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ForgotPasswordState> = ForgotPasswordParcelCreator(17)
    }
}
