/*
 * Configures the dialog's bottom sheet from measured layout values and attaches the content view
 * at a height that matches the sheet's current state. It sets the peek height, the half-expanded
 * ratio and the expanded offset. It then registers a height callback with both the behaviour and
 * the fragment before adding the view.
 */
package certificatestore

import android.view.View
import android.view.ViewGroup
import certificate.CertificateHeightCallback
import com.valviren.features.certificatestore.certificatestoredialog.CertificateStoreDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetSetupJob(
    private val fragment: CertificateStoreDialogFragment,
    private val initialCollapsedHeight: Int,
    private val halfExpandedHeight: Int,
    private val bottomInset: Int,
    private val container: ViewGroup,
    private val view: View
) {
    operator fun invoke() {
        val behaviour = BottomSheetBehavior.from(fragment.binding.frameContainer)
        behaviour.setPeekHeight(initialCollapsedHeight, false)
        // The ratio is the half height over the root height, so 600 over 1200 gives 0.5; the root
        // must already be laid out with a non-zero height.
        behaviour.setHalfExpandedRatio(halfExpandedHeight.toFloat() / fragment.binding.root.height)
        // The expanded top is the lower of the two edges, so with pager top 200, coordinator
        // bottom 1500 and inset 100 it is max(200, 1400) = 1400.
        val expandedTop = kotlin.math.max(
            fragment.binding.pager.top,
            fragment.binding.coordinator.bottom - bottomInset
        )
        behaviour.setExpandedOffset(expandedTop)
        // This is the visible sheet height when expanded at that offset: a measured height of 1500
        // minus 1400 leaves 100.
        val currentCollapsedHeight = fragment.binding.coordinator.measuredHeight - expandedTop

        val toCreateHeight = when (behaviour.state) {
            BottomSheetBehavior.STATE_EXPANDED -> currentCollapsedHeight
            BottomSheetBehavior.STATE_COLLAPSED -> behaviour.peekHeight
            BottomSheetBehavior.STATE_HALF_EXPANDED -> halfExpandedHeight
            else -> 6
        }
        CertificateHeightCallback(
            currentCollapsedHeight,
            behaviour.peekHeight,
            fragment::onVisualDescriptionScrollStateChanged
        ).also {
            behaviour.addBottomSheetCallback(it)
            // The same callback instance is kept on the fragment, so it and the behaviour share
            // one height tracker.
            fragment.fragmentCallback = it
        }
        container.addView(view, container.width, toCreateHeight)
    }
}
