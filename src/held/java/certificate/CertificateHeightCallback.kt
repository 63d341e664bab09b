package certificate

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.binding.keys.ViewIds
import currency.CurrencyPickerParent
import kotlin.math.min
import sheet.SheetCallback

/**
 * This class is called whenever certificate bottom sheet state is changed
 */
class CertificateHeightCallback(
    private val maxHeight: Int,
    private val minHeight: Int,
    private val callback: CurrencyPickerParent
) : SheetCallback() {
    /**
     * When the certificate bottom sheet is expanded or collapsed, this function will be triggered
     * We dynamically change the size of the container view containing the description text.
     *
     * @param bottomSheet We need the view to locate the container view where we need to apply a changed size (height)
     * @param slideOffset A value between 0 to 1 which indicates the expand fraction of the bottom sheet
     */
    override fun applyProgress(bottomSheet: View, slideOffset: Float) {
        // If the sheet has no description container, nothing is resized.
        bottomSheet.findViewById<View>(ViewIds.container_textual_description_certificate)?.let { containerView ->
            // Calculate the height of the view according to the slideOffset provided. These slide offsets
            // are between 0 and 1 with 0 indicating the bottomsheet is at its smallest state and 1 indicating
            // the bottomsheet is expanded fully. The height is capped at maxHeight.
            val height = min(maxHeight, (slideOffset * (maxHeight - minHeight) + minHeight).toInt())
            // Writing the height into the layout params is what resizes the container on each
            // slide step.
            containerView.updateLayoutParams<ViewGroup.LayoutParams> {
                this.height = height
            }
        }
    }

    override fun onStateChanged(newState: Int, bottomSheet: View) {
        // States 1 and 2 both report true to the callback; every other state reports false.
        when (newState) {
            1 -> {
                callback.invoke(true)
            }
            2 -> callback.invoke(true)
            else -> {
                callback.invoke(false)
            }
        }
    }
}
