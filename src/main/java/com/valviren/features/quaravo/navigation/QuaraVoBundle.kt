/*
 * Carries a finished sitting's result between screens as a Parcelable. Enum fields are written as
 * their constant names and restored with valueOf, the score is written as an int, and the strings
 * are written as they are. createFromParcel must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.valviren.features.quaravo.navigation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.flow.sittings.CefrLevel
import app.flow.sittings.TestSection
import com.valviren.kmp.core.domain.models.SecurityMode

@Keep
data class QuaraVoBundle(
    val cefrScore: CefrLevel,
    val assessmentUIType: TestSection,
    val securityMode: SecurityMode,
    val englishScore: Int,
    val connectCompanyName: String?,
    val sittingId: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cefrScore.name)
        parcel.writeString(assessmentUIType.name)
        parcel.writeString(securityMode.name)
        parcel.writeInt(englishScore)
        parcel.writeString(connectCompanyName)
        parcel.writeString(sittingId)
    }

    override fun describeContents(): Int = 0
    /**
     * The framework finds the creator through the static field named CREATOR, which this companion
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<QuaraVoBundle> {
        /**
         * A null string becomes empty before valueOf, which throws IllegalArgumentException for a
         * name with no matching constant; sittingId falls back to empty, while connectCompanyName
         * stays nullable.
         */
        override fun createFromParcel(parcel: Parcel): QuaraVoBundle {
            return QuaraVoBundle(
                CefrLevel.valueOf(parcel.readString() ?: ""),
                TestSection.valueOf(parcel.readString() ?: ""),
                SecurityMode.valueOf(parcel.readString() ?: ""),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<QuaraVoBundle?> {
            return arrayOfNulls(size)
        }
    }
}
