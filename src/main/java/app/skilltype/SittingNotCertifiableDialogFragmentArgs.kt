package app.skilltype

import android.os.Bundle
import androidx.navigation.NavArgs
import com.valviren.kmp.core.domain.models.SecurityMode

/**
 * The not-certifiable sitting dialog's arguments (written from the dialog's `navArgs` and the bundle that
 * `ActionToNotCertifiableSittingDialog` gives): the sitting's security mode and its test's UI type.
 */
data class SittingNotCertifiableDialogFragmentArgs(
    val securityMode: SecurityMode,
    val assessmentUIType: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SittingNotCertifiableDialogFragmentArgs {
            bundle.classLoader = SittingNotCertifiableDialogFragmentArgs::class.java.classLoader
            require(bundle.containsKey("securityMode")) { "Required argument \"securityMode\" is missing and does not have an android:defaultValue" }
            return SittingNotCertifiableDialogFragmentArgs(
                bundle.getSerializable("securityMode") as SecurityMode,
                bundle.getString("assessmentUIType"),
            )
        }
    }
}
