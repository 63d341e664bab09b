/*
 * Measures a bottom sheet's content once its host view has been laid out, or hands the layout
 * callback to the score intro listener. The listener's mode picks the branch. Mode 0 forwards the
 * callback unchanged to a new ScoreIntroLayoutListener. Any other mode unregisters itself, binds
 * the active item of the Content into the matching bottom-sheet binding of the dialog fragment,
 * and measures that binding at the container's width to get peek, expanded and maximum heights.
 * The heights, the emptied container and the measured view are then wrapped in a
 * BottomSheetSetupJob.
 */
package app.quaravo.listeners

import android.view.View
import android.view.ViewGroup
import androidx.databinding.r_2
import androidx.lifecycle.B0_2
import app.binding.keys.Dimens
import certificate.CertificateTextualDescriptionViewModel
import certificatestore.BottomSheetSetupJob
import certificatestore.CertificateBuyState
import certificatestore.Content
import com.valviren.features.certificatestore.certificatestoredialog.CertificateStoreDialogFragment
import com.valviren.features.quaravo.display.ScoreDisplayFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * One-shot layout listener. In mode 0 [target] is a [ScoreDisplayFragment] whose score animation is started with
 * the [ScoreDisplayParcel] in [data]. In any other mode [target] is a [Content] whose active item is measured to set
 * up the bottom sheet of the [CertificateStoreDialogFragment] in [data].
 */
class ScoreLayoutChangeListener(
    private val target: Any,
    private val data: Any,
    private val mode: Int
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Mode 0 builds a fresh ScoreIntroLayoutListener on every callback, and this branch does
        // not unregister this listener itself.
        when(mode){
            // Mode 0 is ScoreIntroLayoutListener's (moved out).
            0 -> ScoreIntroLayoutListener(target as ScoreDisplayFragment, data as DataStoreValue)
                .onLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            else -> {
                // Unregistering first makes the setup one-shot, so later layout passes of v do not
                // rebuild the sheet again.
                v.removeOnLayoutChangeListener(this)
                // These smart casts let the rest of the branch use data and target without further
                // casts; a mismatched type fails here with ClassCastException.
                data as CertificateStoreDialogFragment
                target as Content
                // The item at activeCertificateIndex decides which binding is filled and measured
                // below; an index outside the list throws before any view is touched.
                val item = target.textualDescriptionViewModelList[target.activeCertificateIndex]
                val handler = data.fragmentCallback
                val peekHeight: Int
                val expandedHeight: Int
                val maxHeight: Int
                val binding: r_2
                // Only when the dialog already holds a fragmentCallback is the container's
                // BottomSheetBehavior looked up and that callback removed from its i1.
                if (handler != null) {
                    val sheetBehavior = BottomSheetBehavior.C(
                        data.binding.bottomsheetContainer
                    )
                    sheetBehavior.i1.remove(handler)
                }

                // Each supported item type assigns all four vals exactly once, which is why they
                // can be declared above without initialisers; any other type reaches the else
                // branch and throws.
                when (item) {
                    is CertificateTextualDescriptionViewModel -> {
                        data.bsCertificateViewBinding.also { descriptionBinding ->
                            binding = descriptionBinding
                            descriptionBinding.result = item
                            with(data.uspAdapter){
                                uspItems = item.uspList
                                notifyDataSetChanged()


                            }
                            descriptionBinding.e()

                            // The width is fixed to the container's measured width with EXACTLY,
                            // and the 0 height spec means UNSPECIFIED with no size, so children
                            // report their full natural height.
                            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                                data.binding.bottomsheetContainer.measuredWidth,
                                View.MeasureSpec.EXACTLY
                            )

                            descriptionBinding.f.measure(widthSpec, 0)
                            // Example: a padding_standard_value of 16px adds 48px, and image 200,
                            // footer 40, subtitle 60 and button 48 give peekHeight 396; a 32px
                            // title with a 16px top margin gives expandedHeight 444.
                            val sheetPeekCaptureRealEstateCards = data.resources.getDimensionPixelSize(
                                Dimens.padding_standard_value
                            ) * 3
                            peekHeight = sheetPeekCaptureRealEstateCards + with(descriptionBinding) {
                                image.measuredHeight +
                                        footer.measuredHeight +
                                        subtitle.measuredHeight +
                                        button.measuredHeight
                            }
                            expandedHeight = peekHeight + with(descriptionBinding) {
                                title.measuredHeight +
                                        ((title.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                            }
                            // maxHeight puts the whole measured container on top of peekHeight, so
                            // it is at least peekHeight as long as the measured heights are not
                            // negative.
                            maxHeight = peekHeight + descriptionBinding.container.measuredHeight
                        }
                    }
                    is CertificateBuyState -> {
                        data.bsLaterViewBinding.let { laterDescriptionBinding ->
                            binding = laterDescriptionBinding
                            laterDescriptionBinding.viewState = item

                            laterDescriptionBinding.e()

                            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                                data.binding.bottomsheetContainer.measuredWidth,
                                View.MeasureSpec.EXACTLY
                            )
                            laterDescriptionBinding.f.measure(widthSpec, 0)
                            // The later-purchase layout uses one height for all three values, so
                            // this sheet has no separate expanded or maximum step.
                            peekHeight = laterDescriptionBinding.f.measuredHeight
                            expandedHeight = peekHeight
                            maxHeight = peekHeight
                        }
                    }
                    else -> {
                        throw Throwable("${item::class.simpleName} not supported. Ensure a binding class is selected for this item. ")
                    }
                }
                with(data.binding) {
                    // The container is emptied before the setup job receives it together with the
                    // freshly measured binding view.
                    bottomsheetContainer.removeAllViews()
                }
                with(B0_2.g(data)) {
                    a(
                        BottomSheetSetupJob(
                            data,
                            peekHeight,
                            expandedHeight,
                            maxHeight,
                            data.binding.bottomsheetContainer,
                            binding.f,
                            null
                        )
                    )
                }
            }
        }
    }
}
