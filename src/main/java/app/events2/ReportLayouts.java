package app.events2;

import com.valviren.R;

/**
 * The dashboard module's layouts, as its data-binding mapper names them.
 */
public final class ReportLayouts {
    public static final int dialog_waiting_for_marking = R.layout.dialog_waiting_for_marking;
    public static final int spoken_dialog_disabled_container = R.layout.spoken_dialog_disabled_container;
    public static final int tooltip_layout = R.layout.tooltip_layout;
    public static final int component_score_card = R.layout.component_score_card;
    public static final int component_section_score = R.layout.component_section_score;
    public static final int view_card_panel_text_with_navigation = R.layout.view_card_panel_text_with_navigation;

    private ReportLayouts() {
    }
}
