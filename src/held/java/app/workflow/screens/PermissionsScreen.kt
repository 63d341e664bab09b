/*
 * Parcelable permissions step whose fragment is built from its capture bundle and workflow flag;
 * equality, hashing, toString and parcelling all use those same two fields, so two screens with
 * equal values count as the same screen.
 */
package app.workflow.screens

import android.os.Parcel
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.common.permissions.PermissionsManagementFragment
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.internal.navigation.ScreenWithResIdTitle

class PermissionsScreen(
    val isInWorkflow: Boolean,
    val captureStepDataBundle: CaptureStepDataBundle
) : ScreenWithResIdTitle {
    override val titleResId: Int = R.string.ixsafen_app_title_permission

    override fun createFragment(): Fragment = PermissionsManagementFragment.createInstance(
        "request_key_permissions_screen",
        captureStepDataBundle,
        isInWorkflow
    )

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PermissionsScreen) return false
        if (captureStepDataBundle != other.captureStepDataBundle) return false
        return isInWorkflow == other.isInWorkflow
    }

    /**
     * Example: a bundle hash of 10 with isInWorkflow true gives 10 * 31 + 1 = 311, and with false
     * gives 310.
     */
    override fun hashCode(): Int =
        captureStepDataBundle.hashCode() * 31 + (if (isInWorkflow) 1 else 0)

    override fun toString(): String =
        "PermissionsScreen(captureStepDataBundle=$captureStepDataBundle, isInWorkflow=$isInWorkflow)"

    /**
     * The bundle is written first and the flag second, as 1 or 0, so whatever reads this parcel
     * must read them in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(captureStepDataBundle)
        parcel.writeInt(if (isInWorkflow) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = ExamFlowEvent(8)
    }
}
