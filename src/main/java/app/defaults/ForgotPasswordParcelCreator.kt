package app.defaults

import android.os.Parcel
import android.os.Parcelable

/**
 * Cases 16 to 23 of the merged creator (`app.auth.state.ParcelCreator`), which calls this: the
 * forgot-password states, each parcelled as one marker int.
 */
@Suppress("UNCHECKED_CAST")
class ForgotPasswordParcelCreator<T>(val capacity: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T {
        return when (capacity) {
            // Singletons are returned as they are; the dummy int is still read to keep the parcel
            // position in step.
            16 -> PrimaryOption.also { parcel.readInt() }
            // A new instance is built each time, unlike the singleton options around it.
            17 -> ForgotPasswordState().also { parcel.readInt() }
            18 -> ForgotPasswordDefaultParcelable().also { parcel.readInt() }
            19 -> SecondaryOption.also { parcel.readInt() }
            20 -> TertiaryOption.also { parcel.readInt() }
            21 -> ForgotPasswordIdleState.also { parcel.readInt() }
            22 -> ForgotPasswordInitialState.also { parcel.readInt() }
            else -> ForgotPasswordSentState.also { parcel.readInt() }
        } as T
    }

    override fun newArray(size: Int): Array<T?> {
        return when (capacity) {
            16 -> arrayOfNulls<PrimaryOption>(size)
            17 -> arrayOfNulls<ForgotPasswordState>(size)
            18 -> arrayOfNulls<ForgotPasswordDefaultParcelable>(size)
            19 -> arrayOfNulls<SecondaryOption>(size)
            20 -> arrayOfNulls<TertiaryOption>(size)
            21 -> arrayOfNulls<ForgotPasswordIdleState>(size)
            22 -> arrayOfNulls<ForgotPasswordInitialState>(size)
            else -> arrayOfNulls<ForgotPasswordSentState>(size)
        } as Array<T?>
    }
}
