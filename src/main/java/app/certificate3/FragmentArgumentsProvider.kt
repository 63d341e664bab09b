/*
 * Returns, on each call, either the dialog fragment's arguments or the fragment itself, chosen by
 * the mode fixed at construction.
 */
package app.certificate3

import com.valviren.features.certificatestore.certificategeneration.name.DialogCertificateNamePickerFragment

internal class FragmentArgumentsProvider(
    private val fragment: DialogCertificateNamePickerFragment,
    private val mode: Int
) : () -> Any {
    // mode 0 返回 Fragment 的参数，其余返回 Fragment 本身
    override fun invoke(): Any {
        return when (mode) {
            // Throws IllegalStateException with this message when the fragment has no arguments.
            0 -> checkNotNull(fragment.arguments) { "Fragment $fragment has null arguments" }
            else -> fragment
        }
    }

}
