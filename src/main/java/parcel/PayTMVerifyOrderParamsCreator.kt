package parcel

import android.os.Parcel
import android.os.Parcelable
import app.flow.sittings.CefrLevel
import app.flow.sittings.TestSection
import app.quaravo.listeners.EmptyScoreState
import app.quaravo.listeners.ErrorScoreState
import app.quaravo.listeners.ScoreDisplayParcel
import com.valviren.kmp.core.domain.models.SecurityMode

/**
 * Creator shared by the score display's states (written from their calls; no file held it); [kind]
 * selects the state. A score is read in the order [ScoreDisplayParcel] writes it, enums by name; the
 * two singleton states write one int that carries no data, and reading gives back the singleton.
 */
@Suppress("UNCHECKED_CAST")
class PayTMVerifyOrderParamsCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(source: Parcel): T = when (kind) {
        12 -> ScoreDisplayParcel(
            source.readInt(),
            CefrLevel.valueOf(source.readString()!!),
            SecurityMode.valueOf(source.readString()!!),
            TestSection.valueOf(source.readString()!!),
            source.readInt() != 0
        )
        13 -> EmptyScoreState.also { source.readInt() }
        14 -> ErrorScoreState.also { source.readInt() }
        else -> throw IllegalArgumentException("Unknown creator kind $kind")
    } as T

    override fun newArray(size: Int): Array<T?> = when (kind) {
        12 -> arrayOfNulls<ScoreDisplayParcel>(size)
        13 -> arrayOfNulls<EmptyScoreState>(size)
        14 -> arrayOfNulls<ErrorScoreState>(size)
        else -> throw IllegalArgumentException("Unknown creator kind $kind")
    } as Array<T?>
}
