package ma

/**
 * What a bottom-sheet template's container tells once laid out with content that does not fit (written from
 * BottomSheetTemplateContainer, its caller; no file declared it): the template then attaches its bottom sheet.
 */
fun interface TemplateLayoutListener {
    fun attachBottomSheet()
}
