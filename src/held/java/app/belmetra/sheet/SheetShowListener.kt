/*
 * Once the dialog is shown, wires the sheet's WebView and close button to the dialog's
 * BottomSheetBehavior and makes the sheet hideable; when the dialog is not a BottomSheetDialog,
 * nothing is attached.
 */
package app.belmetra.sheet

import android.content.DialogInterface
import android.webkit.WebView
import android.widget.ImageButton
import com.google.android.material.bottomsheet.BottomSheetDialog

class SheetShowListener(
    private val owner: BelmeTraModuleBottomSheet
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        val parentBottomSheet = owner.dialog as? BottomSheetDialog
        val behaviour = parentBottomSheet?.behavior
        behaviour?.let {
            (owner.binding.actionView as WebView).setOnTouchListener(TouchBlockListener(behaviour))
            (owner.binding.actionButton as ImageButton).setOnClickListener(HideClickListener(behaviour))
            it.isHideable = true
        }
    }
}
