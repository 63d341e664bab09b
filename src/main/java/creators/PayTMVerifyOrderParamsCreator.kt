package creators

import android.os.Parcel
import android.os.Parcelable
import app.payment.paytm.PayTMVerifyOrderParams

/**
 * Reads back [PayTMVerifyOrderParams] (the merged creator's case 21, the one this package uses) in
 * the order that it writes them: orderId, payTMOrderId, then checksum.
 */
class PayTMVerifyOrderParamsCreator(private val kind: Int) : Parcelable.Creator<PayTMVerifyOrderParams> {

    override fun createFromParcel(parcel: Parcel): PayTMVerifyOrderParams =
        PayTMVerifyOrderParams(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

    override fun newArray(size: Int): Array<PayTMVerifyOrderParams?> = arrayOfNulls(size)
}
