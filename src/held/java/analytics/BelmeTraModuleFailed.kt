package analytics

import android.os.Parcel
import android.os.Parcelable
import parcel.IndexedParcelableCreator

/**
 * The hosted web module flow failed.
 *
 * @property body the failure body
 */

internal data class BelmeTraModuleFailed(
    val body: String
) : BelmeTraModuleResult, Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes only body; the creator built from index 4 must read one string back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(body)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BelmeTraModuleFailed> = IndexedParcelableCreator(4)
    }
}
