/*
 * Supplies one value on demand for the certificate presentation fragment, chosen by kind: 0
 * resolves a DeepLinkRouter from the fragment's scope, 1 returns its arguments, and any other kind
 * returns the fragment.
 */
package app.certificate4

import android.support.v4.media.session.ThrowOnFailure
import com.valviren.features.certificatestore.certificategeneration.presentation.DialogCertificatePresentationFragment
import navigation.DeepLinkRouter

class PresentationLambda(
    private val fragment: DialogCertificatePresentationFragment,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> ThrowOnFailure.scopeOf(fragment).get(null, null, DeepLinkRouter::class)
            // error throws IllegalStateException when the fragment has no arguments bundle, so
            // callers never receive null here.
            1 -> fragment.arguments ?: error(
                "Fragment $fragment has null arguments",
            )
            else -> fragment
        }
    }
}
