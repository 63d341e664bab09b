package readaloud

import android.os.Parcel
import android.os.Parcelable
import recording.RecordingLengthViolation

/**
 * The read-aloud state's creator: another merged creator under the name of the expandable area's
 * (`parcel.ParcelableCreator`, whose kind 13 is `ShownState`); here [kind] 13 reads [InteractiveData]
 * in its write order: overlay flag, violation marker and name, next button, time expired (written
 * from its caller).
 */
@Suppress("UNCHECKED_CAST")
internal class ParcelableCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(source: Parcel): T = when (kind) {
        13 -> InteractiveData(
            source.readInt() != 0,
            if (source.readInt() == 0) null else RecordingLengthViolation.valueOf(source.readString()!!),
            source.readInt() != 0,
            source.readInt() != 0,
        )
        else -> throw IllegalArgumentException("Unknown creator kind $kind")
    } as T

    override fun newArray(size: Int): Array<T?> = when (kind) {
        13 -> arrayOfNulls<InteractiveData>(size)
        else -> throw IllegalArgumentException("Unknown creator kind $kind")
    } as Array<T?>
}
