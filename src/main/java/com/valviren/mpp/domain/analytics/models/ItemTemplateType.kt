/*
 * Names the item template kinds, each with the lowercase tag string used to report it instead of
 * the enum name.
 */
package com.valviren.mpp.domain.analytics.models

enum class ItemTemplateType(val tag: String) {
    GAP_FILL_PARAGRAPH("gap_fill_paragraph"),
    GAP_FILL_CHAT("gap_fill_chat"),
    GAP_FILL_TITLE("gap_fill_title"),
    LONG_READING("long_reading"),
    LISTENING("listening"),

    DRAG_AND_DROP_READING("drag_and_drop_reading"),
}
