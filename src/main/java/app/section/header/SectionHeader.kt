package app.section.header

/**
 * The section navigation card's state (`component_section_navigation`): its text, icon and the icon's
 * description, and what a tap on the icon does. Written from `ImageTextBindingImpl`, which reads it; no
 * file declared it.
 */
class SectionHeader(
    @JvmField val text: String?,
    @JvmField val iconRes: Int,
    @JvmField val contentDescription: String?,
    @JvmField val action: () -> Unit,
)
