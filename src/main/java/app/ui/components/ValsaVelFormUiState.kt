package app.ui.components

/**
 * The form screen's result panel: a logo with its content description and a title and message,
 * each a resource id. Built with the panel's names and read by its binding under the item's names.
 */
class ValsaVelFormUiState(
    logoRes: Int,
    logoContentDescriptionTextRes: Int,
    messageHeadLanguageKey: Int,
    messageMainLanguageKey: Int,
) {
    @JvmField val iconResId: Int = logoRes
    @JvmField val iconTint: Int = logoContentDescriptionTextRes
    @JvmField val titleResId: Int = messageHeadLanguageKey
    @JvmField val subtitleResId: Int = messageMainLanguageKey
}
