/*
 * Holds the four navigation arguments for the certificate presentation dialog and rebuilds them
 * from a Bundle. fromBundle requires all four keys to be present. certificatePath may map to null,
 * while the other three must map to non-null strings. A missing key or a forbidden null throws
 * IllegalArgumentException naming the argument.
 */
package app.certificate4

import android.os.Bundle
import androidx.navigation.NavArgs

data class CertificatePresentationArgs(
    @JvmField val certificatePath: String?,
    @JvmField val sittingId: String,
    @JvmField val orderId: String,
    @JvmField val assessmentSkillType: String,
) : NavArgs {

    /**
     * The printed name is DialogCertificatePresentationFragmentArgs rather than this class's name,
     * so log output shows that label.
     */
    override fun toString(): String =
        "DialogCertificatePresentationFragmentArgs(certificatePath=$certificatePath, sittingId=$sittingId, " +
            "orderId=$orderId, assessmentSkillType=$assessmentSkillType)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CertificatePresentationArgs {
            // The class loader is set before any value is read, so unparcelling uses this class's
            // loader.
            bundle.classLoader = CertificatePresentationArgs::class.java.classLoader
            // A present key holding null is accepted for this argument only;
            // putString("certificatePath", null) yields a null certificatePath instead of an
            // exception.
            val certificatePath = if (bundle.containsKey("certificatePath")) {
                bundle.getString("certificatePath")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"certificatePath\" is missing and does not have an android:defaultValue",
                )
            }
            // Two separate checks apply: an absent key throws the "missing" error, while a present
            // key mapped to null reaches the trailing elvis and throws the "non-null" error, e.g.
            // putString("sittingId", null).
            val sittingId = if (bundle.containsKey("sittingId")) {
                bundle.getString("sittingId")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"sittingId\" is missing and does not have an android:defaultValue",
                )
            } ?: throw IllegalArgumentException(
                "Argument \"sittingId\" is marked as non-null but was passed a null value.",
            )
            // Same absent-key and null-value checks as sittingId.
            val orderId = if (bundle.containsKey("orderId")) {
                bundle.getString("orderId")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"orderId\" is missing and does not have an android:defaultValue",
                )
            } ?: throw IllegalArgumentException(
                "Argument \"orderId\" is marked as non-null but was passed a null value.",
            )
            // Same absent-key and null-value checks as sittingId.
            val assessmentSkillType = if (bundle.containsKey("assessmentSkillType")) {
                bundle.getString("assessmentSkillType")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"assessmentSkillType\" is missing and does not have an android:defaultValue",
                )
            } ?: throw IllegalArgumentException(
                "Argument \"assessmentSkillType\" is marked as non-null but was passed a null value.",
            )
            return CertificatePresentationArgs(
                certificatePath = certificatePath,
                sittingId = sittingId,
                orderId = orderId,
                assessmentSkillType = assessmentSkillType,
            )
        }
    }
}
