package app.defaults

import android.os.Parcel
import android.os.Parcelable

import app.auth.state.ParcelCreator

/**
 * Singleton event; it writes only a marker int, and ParcelCreator kind 16 rebuilds it.
 */
object PrimaryOption : NavigateBackEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField @Suppress("unused", "UNCHECKED_CAST")
    val CREATOR: Parcelable.Creator<PrimaryOption> = ParcelCreator(16) as Parcelable.Creator<PrimaryOption>
}
