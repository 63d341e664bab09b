package certificate.navigation

import app.core.model.CrashReportingProvider
import com.valviren.features.certificatestore.certificategeneration.image.DialogCertificateImagePickerFragment
import org.koin.android.ext.android.getKoinScope

/**
 * Supplies the fragment's lazily resolved values by kind: 0 the injected provider,
 * 1 the navigation arguments, otherwise the fragment itself.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class FragmentLazyProvider(
    private val fragment: DialogCertificateImagePickerFragment,
    private val kind: Int
) : () -> Any {
    override operator fun invoke(): Any {
        if (kind == 0) {
            // Resolved from the fragment's Koin scope.
            return fragment.getKoinScope().get<CrashReportingProvider>(null, null)
        }
        // Missing arguments throw instead of returning null.
        if (kind == 1) return fragment.let {
            return@let it.arguments ?: run {
                throw IllegalStateException("Fragment " + it + " has null arguments")
            }
        }
        return fragment
    }
}
