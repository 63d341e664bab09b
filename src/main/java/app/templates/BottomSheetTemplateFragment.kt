package app.templates

import androidx.lifecycle.ViewModel

/**
 * The templates whose answers open in a bottom sheet (written from the templates that extend it; no file
 * declared it): each names the sheet's state it opens in (BottomSheetBehavior's states), collapsed unless it names
 * another (the listening and long-reading templates name none).
 */
abstract class BottomSheetTemplateFragment<VM : ViewModel> : BaseTemplateFragment<VM>() {

    open val bottomSheetState: Int = 4
}
