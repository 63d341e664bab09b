/*
 * Enumerates dashboard component identifiers that are passed to
 * DashboardComponentDataBuilderUseCase: test buttons, score overview and analysis views with their
 * placeholders, per-skill analysis panels, headers and certificate actions.
 */
package com.valviren.mpp.domain.dashboard.models;

public enum DashboardComponentName {
    BTN_START_TEST,
    BTN_RETAKE_TEST,
    CARD_CERTIFICATE_REDIRECT,
    LEAD_HOME,
    LEAD_USER_LIST,
    LABEL_VERSION,
    SCORE_OVERVIEW_PLACEHOLDER,
    SCORE_OVERVIEW,
    SCORE_ANALYSIS,
    SCORE_ANALYSIS_PLACEHOLDER,
    SKILL_ANALYSIS_READING,
    SKILL_ANALYSIS_LISTENING,
    SKILL_ANALYSIS_VOCABULARY,
    SKILL_ANALYSIS_GRAMMAR,
    GRADING_EXPLANATION,
    SECTION_HEADER,
    TOP_SECTION_MENU,
    TOP_SECTION_HISTORY,
    RESEND_ANSWERS,
    REGENERATE_CERTIFICATE
}
