/*
 * Stateless singleton screen: each createFragment call builds a new fragment, and parcelling
 * writes a single int because the object has no fields to save.
 */
package app.workflow.screens

import android.os.Parcel
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.internal.navigation.ScreenWithStringTitle

object LoadingScreen : ScreenWithStringTitle {
    override val titleString: String = ""
    override fun createFragment(): Fragment = CertificateStoreState()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR = ExamFlowEvent(4)
    override fun toString(): String = "LoadingScreen"
}
