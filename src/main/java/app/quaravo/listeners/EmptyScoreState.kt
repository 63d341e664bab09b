/*
 * Field-free singleton score state whose whole parcel payload is the int 1; its creator comes from
 * the shared PayTMVerifyOrderParamsCreator.
 */
package app.quaravo.listeners

import android.os.Parcel
import android.os.Parcelable
import parcel.PayTMVerifyOrderParamsCreator

internal object EmptyScoreState : DataStoreValue(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<EmptyScoreState> = PayTMVerifyOrderParamsCreator(13)
}
