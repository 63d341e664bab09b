package app.auth.state

import android.os.Parcel
import android.os.Parcelable

/**
 * Cases 2 and 6 to 10 of the merged creator (`ParcelCreator`), which calls this: the sign-up
 * form's states, a marker int each, or the failure's message.
 */
@Suppress("UNCHECKED_CAST")
class SignUpStateCreator<T>(val capacity: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T {
        return when (capacity) {
            // A null string written on the other side comes back as null here.
            2 -> StringParcel(parcel.readString())
            6 -> FlagParcel6(1).also { parcel.readInt() }
            7 -> FlagParcel7(1).also { parcel.readInt() }
            8 -> FlagParcel8(1).also { parcel.readInt() }
            9 -> FlagParcel9(1).also { parcel.readInt() }
            else -> FlagParcel10(1).also { parcel.readInt() }
        } as T
    }

    override fun newArray(size: Int): Array<T?> {
        return when (capacity) {
            2 -> arrayOfNulls<StringParcel>(size)
            6 -> arrayOfNulls<FlagParcel6>(size)
            7 -> arrayOfNulls<FlagParcel7>(size)
            8 -> arrayOfNulls<FlagParcel8>(size)
            9 -> arrayOfNulls<FlagParcel9>(size)
            else -> arrayOfNulls<FlagParcel10>(size)
        } as Array<T?>
    }
}
