/*
 * A Parcelable ViewState that writes its int value as the whole parcel payload and reads it back
 * through ViewStateCreator(23).
 */
package parcel

import android.os.Parcel
import android.os.Parcelable

open class ValueParcelable(value:Int): ViewState(value), Parcelable {

    /**
     * Overrides the inherited value with the constructor argument so writeToParcel always sees it.
     */
    final override val value = value

    final override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel holds exactly one int, so the creator must read back exactly one int.
        parcel.writeInt(this.value)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ValueParcelable> = ViewStateCreator(23)
    }
}
