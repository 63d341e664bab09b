package parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads back the view states of the merged creator (app.parcel.ParcelCreator) cases 22
 * ([FlagParcelable]) and 23 ([ValueParcelable]), which call it.
 */
@Suppress("UNCHECKED_CAST")
class ViewStateCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(parcel: Parcel): T =
        when (kind) {
            22 -> {
                // The int must still be consumed to keep the position aligned, even though the result
                // is always built with 0.
                parcel.readInt()
                FlagParcelable(0)
            }
            else -> ValueParcelable(parcel.readInt())
        } as T

    override fun newArray(size: Int): Array<T?> =
        when (kind) {
            22 -> arrayOfNulls<FlagParcelable>(size)
            else -> arrayOfNulls<ValueParcelable>(size)
        } as Array<T?>
}
