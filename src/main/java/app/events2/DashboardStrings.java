/*
 * Collects the integer ids of the dashboard's dialog, score-card, sitting-card, link and skill
 * strings in one class. Each field copies the value of the entry with the same name in the
 * generated R.string class. Code that shows a dialog or card reads an id from here and resolves it
 * through a Context or Resources. Nothing is computed. Because each initializer names its R entry
 * directly, renaming or removing a string resource stops this class from compiling until the
 * matching field is changed too.
 */
package app.events2;

import com.valviren.R;

/**
 * The strings that the dashboard's dialogs and cards show.
 */
public final class DashboardStrings {
    /**
     * The writing-disabled dialog uses a set of four strings: image content description, title,
     * subtitle and button. The spoken-disabled and waiting-for-marking dialogs below use the same
     * four-part set, so a new dialog of this kind would need all four ids.
     */
    public static final int dialog_writing_disable_image_content_description = R.string.dialog_writing_disable_image_content_description;
    public static final int dialog_writing_disable_title = R.string.dialog_writing_disable_title;
    public static final int dialog_writing_disable_subtitle = R.string.dialog_writing_disable_subtitle;
    public static final int dialog_writing_disable_button = R.string.dialog_writing_disable_button;

    public static final int dialog_spoken_disable_image_content_description = R.string.dialog_spoken_disable_image_content_description;
    public static final int dialog_spoken_disable_title = R.string.dialog_spoken_disable_title;
    public static final int dialog_spoken_disable_subtitle = R.string.dialog_spoken_disable_subtitle;
    public static final int dialog_spoken_disable_button = R.string.dialog_spoken_disable_button;
    public static final int dialog_waiting_for_marking_image_content_description = R.string.dialog_waiting_for_marking_image_content_description;
    public static final int dialog_waiting_for_marking_title = R.string.dialog_waiting_for_marking_title;
    public static final int dialog_waiting_for_marking_subtitle = R.string.dialog_waiting_for_marking_subtitle;
    public static final int dialog_waiting_for_marking_button = R.string.dialog_waiting_for_marking_button;

    /**
     * Score-card strings are grouped by skill area. Core skills has a header plus a no-score title
     * and button. Speaking and writing each cover the locked, unqualified, available and
     * awaiting-score states, with a title and either a status line or a button.
     */
    public static final int score_card_core_skills_header = R.string.score_card_core_skills_header;
    public static final int score_card_core_skills_no_score_title = R.string.score_card_core_skills_no_score_title;
    public static final int score_card_core_skills_no_score_btn = R.string.score_card_core_skills_no_score_btn;
    public static final int score_card_speaking_header = R.string.score_card_speaking_header;
    public static final int score_card_speaking_locked_title = R.string.score_card_speaking_locked_title;
    public static final int score_card_speaking_locked_status = R.string.score_card_speaking_locked_status;
    public static final int score_card_speaking_unqualified_title = R.string.score_card_speaking_unqualified_title;
    public static final int score_card_speaking_unqualified_status = R.string.score_card_speaking_unqualified_status;
    public static final int score_card_speaking_available_title = R.string.score_card_speaking_available_title;
    public static final int score_card_speaking_available_btn = R.string.score_card_speaking_available_btn;
    public static final int score_card_speaking_awaiting_score_title = R.string.score_card_speaking_awaiting_score_title;
    public static final int score_card_speaking_awaiting_score_status = R.string.score_card_speaking_awaiting_score_status;
    public static final int score_card_writing_skills_header = R.string.score_card_writing_skills_header;
    public static final int score_card_writing_locked_title = R.string.score_card_writing_locked_title;
    public static final int score_card_writing_locked_status = R.string.score_card_writing_locked_status;
    public static final int score_card_writing_unqualified_title = R.string.score_card_writing_unqualified_title;
    public static final int score_card_writing_unqualified_status = R.string.score_card_writing_unqualified_status;
    public static final int score_card_writing_available_title = R.string.score_card_writing_available_title;
    public static final int score_card_writing_available_btn = R.string.score_card_writing_available_btn;
    public static final int score_card_writing_awaiting_score_title = R.string.score_card_writing_awaiting_score_title;
    public static final int score_card_writing_awaiting_score_status = R.string.score_card_writing_awaiting_score_status;
    /**
     * Sitting-card headers, one each for written, spoken and core-skills sittings, followed by the
     * offers section header and the sitting card's panel text.
     */
    public static final int component_sitting_card_header_written = R.string.component_sitting_card_header_written;
    public static final int component_sitting_card_header_spoken = R.string.component_sitting_card_header_spoken;
    public static final int component_sitting_card_header_coreskills = R.string.component_sitting_card_header_coreskills;
    public static final int offers_for_you_section_header = R.string.offers_for_you_section_header;
    public static final int component_sitting_card_panel_text = R.string.component_sitting_card_panel_text;
    /**
     * The logout error message and three link entries. The links are string resources like the
     * rest, so the text they resolve to comes from the resources, not from this class.
     */
    public static final int logout_error = R.string.logout_error;
    public static final int privacy_policy_link = R.string.privacy_policy_link;
    public static final int test_guide_link = R.string.test_guide_link;
    public static final int test_rules_link = R.string.test_rules_link;
    /**
     * The private constructor keeps the class from being instantiated, since it exists only for
     * its static fields. Its place between the field groups has no effect, because static field
     * initialization does not depend on where the constructor sits.
     */
    private DashboardStrings() {
    }
    /**
     * Strings for the score-meaning and shared connect-code section headers, the CEFR button and
     * description, the report detail back action, and the score comparison title.
     */
    public static final int score_meaning_section_header = R.string.score_meaning_section_header;
    public static final int connect_code_shared_section_header = R.string.connect_code_shared_section_header;
    public static final int component_btn_learn_cefr = R.string.component_btn_learn_cefr;
    public static final int link_cefr_description = R.string.link_cefr_description;
    public static final int report_detail_back = R.string.report_detail_back;
    public static final int score_comparison_title = R.string.score_comparison_title;
    /**
     * Skill labels, one per skill resource. Nothing in this class ties them to a display order or
     * to any score data.
     */
    public static final int skill_grammar = R.string.skill_grammar;
    public static final int skill_vocabulary = R.string.skill_vocabulary;
    public static final int skill_reading = R.string.skill_reading;
    public static final int skill_listening = R.string.skill_listening;
    public static final int skill_pronunciation = R.string.skill_pronunciation;
    public static final int skill_fluency = R.string.skill_fluency;
    public static final int skill_communication = R.string.skill_communication;
    public static final int skill_language = R.string.skill_language;
    public static final int skill_organisation = R.string.skill_organisation;
}
