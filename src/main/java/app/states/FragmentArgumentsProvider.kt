/*
 * Zero-argument provider over a contact fragment: kind 0 returns its arguments Bundle or throws
 * IllegalStateException when they are null, and any other kind returns the fragment itself.
 */
package app.states

import com.valviren.features.certificatestore.certificategeneration.contact.DialogCertificateContactFragment
import kotlin.jvm.internal.Lambda

class FragmentArgumentsProvider(
    private val fragment: DialogCertificateContactFragment,
    private val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                fragment.arguments ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
            }
            else -> fragment
        }
    }
}
