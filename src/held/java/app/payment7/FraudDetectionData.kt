/*
 * Holds a fraud-detection timestamp plus three identifiers, exposes the identifiers as a map and
 * supports value equality, hashing and parceling.
 */
package app.payment7

import android.os.Parcel
import android.os.Parcelable
import app.zaltara.BundleCreator
import formatting.StringFormatter
import hashing.HashCombiner
import models.ParcelableModel
import java.util.concurrent.TimeUnit

internal class FraudDetectionData(val timestamp: Long, val guid: String, val muid: String, val sid: String) : ParcelableModel {
    /**
     * The timestamp is left out of the map; only the three identifiers are sent.
     */
    fun toMap(): Map<String, String> =
        mapOf("guid" to guid, "muid" to muid, "sid" to sid)

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FraudDetectionData) return false
        return guid == other.guid && muid == other.muid && sid == other.sid && timestamp == other.timestamp
    }

    override fun hashCode(): Int {
        val i = HashCombiner.combine(HashCombiner.combine(guid.hashCode() * 31, 31, muid), 31, sid)
        // The long is folded into an int by xoring its high half into its low half; for timestamp
        // 2^32+5 this gives 4.
        return i + (timestamp xor (timestamp ushr 32)).toInt()
    }

    override fun toString(): String {
        val builder = StringBuilder("FraudDetectionData(guid=").append(guid).append(", muid=").append(muid)
            .append(", sid=").append(sid).append(", timestamp=")
        return StringFormatter.appendLongAndBuild(timestamp, ")", builder)
    }

    /**
     * A reader must take the fields back in this order: guid, muid, sid, then timestamp.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(guid)
        dest.writeString(muid)
        dest.writeString(sid)
        dest.writeLong(timestamp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FraudDetectionData> = BundleCreator(21)

        /**
         * Thirty minutes, which is 1,800,000 milliseconds.
         */
        val TIMEOUT_MILLIS: Long = TimeUnit.MINUTES.toMillis(30)
    }
}
