package app.certificate.images

import com.valviren.features.certificatestore.certificategeneration.verify.DialogCertificateVerifyFragment

// kind 0 supplies the fragment's arguments, any other kind the fragment itself
internal class FragmentProvider(
    private val fragment: DialogCertificateVerifyFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            // Missing arguments fail at once with the fragment named, instead of returning null to
            // the caller.
            0 -> fragment.arguments
                ?: error("Fragment $fragment has null arguments")
            else -> fragment
        }
}
