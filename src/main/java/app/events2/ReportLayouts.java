/*
 * Names the layout resource ids of the dashboard module inside this package. Each constant holds
 * the same int as its R.layout field. The list covers the dialogs, a tooltip, the report-detail,
 * home and all-reports fragments, and the component and view layouts, so inflating or binding code
 * can refer to this one holder.
 */
package app.events2;

import com.valviren.R;

/**
 * The dashboard module's layouts, as its data-binding mapper names them.
 */
public final class ReportLayouts {
    /**
     * The first three ids are the waiting-for-marking dialog, the disabled-spoken-section
     * container and the tooltip. The sitting-not-certifiable dialog is listed last.
     */
    public static final int dialog_waiting_for_marking = R.layout.dialog_waiting_for_marking;
    public static final int spoken_dialog_disabled_container = R.layout.spoken_dialog_disabled_container;
    public static final int tooltip_layout = R.layout.tooltip_layout;
    public static final int fragment_report_detail = R.layout.fragment_report_detail;
    public static final int component_score_card = R.layout.component_score_card;
    public static final int component_section_score = R.layout.component_section_score;
    public static final int view_card_panel_text_with_navigation = R.layout.view_card_panel_text_with_navigation;
    public static final int component_notification = R.layout.component_notification;
    public static final int component_section_navigation = R.layout.component_section_navigation;
    public static final int component_label = R.layout.component_label;
    public static final int component_table = R.layout.component_table;
    public static final int component_lead = R.layout.component_lead;
    public static final int component_score_explanation_card = R.layout.component_score_explanation_card;
    public static final int component_connect_card_data = R.layout.component_connect_card_data;
    public static final int component_section_header = R.layout.component_section_header;
    public static final int component_redirect_card = R.layout.component_redirect_card;
    public static final int component_score_overview = R.layout.component_score_overview;
    public static final int component_title_progress = R.layout.component_title_progress;
    public static final int component_allreports_top_section = R.layout.component_allreports_top_section;
    public static final int component_uncertified_score_section = R.layout.component_uncertified_score_section;
    public static final int component_button = R.layout.component_button;
    public static final int component_sitting_card = R.layout.component_sitting_card;
    /**
     * fragment_home and fragment_all_reports, together with fragment_report_detail above, are the
     * screen-level layouts in this list.
     */
    public static final int fragment_home = R.layout.fragment_home;
    public static final int fragment_all_reports = R.layout.fragment_all_reports;
    public static final int view_allreports_placeholder = R.layout.view_allreports_placeholder;
    public static final int dialog_sitting_not_certifiable = R.layout.dialog_sitting_not_certifiable;

    /**
     * The private constructor keeps this holder from being created; only its static fields are
     * used.
     */
    private ReportLayouts() {
    }
}
