/*
 * Score state holding a score, CEFR level, security mode, section and unlock flag, flattened into
 * a Parcel as ints and enum-name strings.
 */
package app.quaravo.listeners

import android.os.Parcel
import android.os.Parcelable
import app.flow.sittings.CefrLevel
import app.flow.sittings.TestSection
import com.valviren.kmp.core.domain.models.SecurityMode
import parcel.PayTMVerifyOrderParamsCreator

internal data class ScoreDisplayParcel(
    val score: Int,
    val cefrScore: CefrLevel,
    val securityMode: SecurityMode,
    val assessmentUIType: TestSection,
    val isUnlocked: Boolean
) : DataStoreValue(), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Parcel reads are positional, so a reader must take the score, the three names and the flag
     * back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(score)
            // Enums are written by name, so renaming a constant changes the parcelled value.
            writeString(cefrScore.name)
            writeString(securityMode.name)
            writeString(assessmentUIType.name)
            // True is written as 1 and false as 0.
            writeInt(if (isUnlocked) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScoreDisplayParcel> = PayTMVerifyOrderParamsCreator(12)
    }
}
