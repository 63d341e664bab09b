package parcel

import android.os.Parcel
import android.os.Parcelable
import app.languagetest.expandable.CollapsedState
import app.languagetest.expandable.ExpandedState
import app.languagetest.expandable.HiddenState
import app.languagetest.expandable.IdleState
import app.languagetest.expandable.ShownState

/**
 * Creator shared by the expandable area's singleton states; [kind] selects the state. Each state
 * writes one int that carries no data, and reading gives back the singleton.
 */
@Suppress("UNCHECKED_CAST")
class ParcelableCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(source: Parcel): T {
        source.readInt()
        return when (kind) {
            12 -> IdleState
            13 -> ShownState
            14 -> HiddenState
            15 -> ExpandedState
            16 -> CollapsedState
            else -> throw IllegalArgumentException("Unknown creator kind $kind")
        } as T
    }

    override fun newArray(size: Int): Array<T?> = when (kind) {
        12 -> arrayOfNulls<IdleState>(size)
        13 -> arrayOfNulls<ShownState>(size)
        14 -> arrayOfNulls<HiddenState>(size)
        15 -> arrayOfNulls<ExpandedState>(size)
        16 -> arrayOfNulls<CollapsedState>(size)
        else -> throw IllegalArgumentException("Unknown creator kind $kind")
    } as Array<T?>
}
