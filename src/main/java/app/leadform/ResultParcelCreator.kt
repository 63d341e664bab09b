/*
 * Shared Parcelable.Creator for the form states: each state's CREATOR passes its own kind, so
 * createFromParcel and newArray build the matching type.
 */
package app.leadform

import android.os.Parcel
import android.os.Parcelable

// kind selects which form state this creator restores
@Suppress("UNCHECKED_CAST")
class ResultParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(parcel: Parcel): T =
        when (kind) {
            // Each int-writing state reads back its single int to keep the parcel position
            // aligned; the singleton states return the same object.
            0 -> LoadingState(Unit).apply { parcel.readInt() }
            1 -> ErrorState(parcel.readSerializable() as Throwable)
            2 -> ShowFormState.apply { parcel.readInt() }
            3 -> ShowErrorState.apply { parcel.readInt() }
            else -> CompletedState.apply { parcel.readInt() }
        } as T

    override fun newArray(size: Int): Array<T?> = when (kind) {
        0 -> arrayOfNulls<LoadingState>(size)
        1 -> arrayOfNulls<ErrorState>(size)
        2 -> arrayOfNulls<ShowFormState>(size)
        3 -> arrayOfNulls<ShowErrorState>(size)
        else -> arrayOfNulls<CompletedState>(size)
    } as Array<T?>
}
