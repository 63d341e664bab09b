/*
 * Holds the three strings needed to verify a PayTM order and lets them be stored in a Parcel.
 * Equality and hashing use all three fields, and writeToParcel writes them in declaration order.
 */
package app.payment.paytm

import android.os.Parcel
import android.os.Parcelable
import creators.PayTMVerifyOrderParamsCreator
import com.valviren.mpp.domain.payment.uimodels.paytm.PayTMVerifyOrderDetails

class PayTMVerifyOrderParams(
    override val orderId: String,
    override val payTMOrderId: String,
    override val checksum: String
) : PayTMVerifyOrderDetails, Parcelable {

    override fun toString(): String {
        return "PayTMVerifyOrderDetailsImpl(" +
                "orderId=${orderId}, payTMOrderId=${payTMOrderId}, checksum=${checksum}" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayTMVerifyOrderParams) return false

        if (orderId != other.orderId) return false
        if (payTMOrderId != other.payTMOrderId) return false
        if (checksum != other.checksum) return false

        return true
    }

    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + payTMOrderId.hashCode()
        result = 31 * result + checksum.hashCode()
        return result
    }

    /**
     * Order matters: orderId, then payTMOrderId, then checksum. Whatever reads the Parcel back has
     * to use this same sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        dest.writeString(payTMOrderId)
        dest.writeString(checksum)
    }

    /**
     * 0 means no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayTMVerifyOrderParams> = PayTMVerifyOrderParamsCreator(21)
    }
}
