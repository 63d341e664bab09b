/*
 * Holds the event names, plus a few parameter and property names, used when reporting analytics.
 * Most event values are uppercase with a short group prefix before an underscore, so events of one
 * area share a prefix. The constants named with _PARAMETER or _CONSTANT_ are mostly lowercase
 * names rather than events.
 */
package com.valviren.mpp.domain.analytics.models

object AnalyticTags {
    const val TAG_PURCHASE_INTENT = "BUY_INTENT"
    const val TAG_PAYMENT_SUCCESSFUL = "BUY_PAYMENT_SUCCESSFUL"
    /**
     * Lowercase, like most other _PARAMETER names, in contrast to the uppercase event values
     * around it.
     */
    const val TAG_VOUCHER_CODE_PARAMETER = "b2c_voucher_code"
    const val TAG_VOUCHER_SUCCESSFUL = "BUY_VOUCHER_SUCCESSFUL"
    const val TAG_VOUCHER_ADDED = "BUY_VOUCHER_ADDED"
    const val TAG_VOUCHER_REMOVED = "BUY_VOUCHER_REMOVED"
    const val TAG_PURCHASE_METHOD = "BUY_PURCHASE_METHOD"
    const val TAG_PURCHASE_FAILED = "BUY_PURCHASE_FAILED"
    const val TAG_PURCHASE_CANCELED = "BUY_PURCHASE_CANCELED"
    const val TAG_LOGIN_SIGN_UP = "LOG_SIGN_UP"
    const val TAG_LOGIN_SIGN_IN = "LOG_SIGN_IN"
    const val TAG_LOGIN_PASSWORD_RECOVERY = "LOG_RECOVER_PASSWORD"
    const val TAG_ON_BOARDING_EXITED = "ONB_EXITED"
    const val TAG_FIRST_RUN = "SUS_FIRST_RUN"
    const val TAG_CONSTANT_RELEASE = "release"
    /**
     * Mixed case; the exact casing is part of the name and must be kept as written.
     */
    const val TAG_CONSTANT_SIM_COUNTRY = "SIM_Country"
    const val TAG_CONSTANT_PELICAN = "pelican"
    const val TAG_CONSTANT_REFERRER = "referrer"
    const val TAG_SCORE_COMPLETED = "SCR_FETCHED"
    const val TAG_SCORE_FAILED = "SCR_FAILED"
    const val TAG_SITTINGS_COMPLETED_PARAMETER = "total_sittings_completed"
    const val TAG_DASHBOARD_HOME_CLICKED = "DSH_HOME_CLICKED"
    const val TAG_DASHBOARD_REPORTS_CLICKED = "DSH_REPORTS_CLICKED"
    const val TAG_DASHBOARD_LEARN_CLICKED = "DSH_LEARN_CLICKED"
    const val TAG_PROFILING_COMPLETED = "PRF_COMPLETED"
    /**
     * The constant says exited but the value says abandoned; code refers to the constant, while
     * reports show only the value.
     */
    const val TAG_PROFILING_EXITED = "PRF_ABANDONED"
    const val TAG_PROFILING_MOTIVATION_PARAMETER = "profiling_motivation"
    const val TAG_SHARE_SCORE = "SHR_SHARE_SCORE"
    /**
     * The value names a rating widget trigger rather than repeating the constant name, so
     * searching reports by the constant name will not find it.
     */
    const val TAG_DASHBOARD_REVIEW_REQUESTED = "DSH_APPRATINGWIDGET_TRIGGERED"
    const val TAG_SHARE_CERTIFICATE = "SHR_SHARE_CERTIFICATE"
    const val TAG_UFL_OFFER_EMPTY = "UFL_EMPTY"
    const val TAG_UFL_OFFER_SKIPPED = "UFL_SKIPPED"
    const val TAG_UFL_OFFER_CHOSEN = "UFL_CHOSEN"
    const val TAG_FORCED_UPGRADE_EXITED = "FUG_EXITED"
    const val TAG_FORCED_UPGRADE_COMPLETED = "FUG_UPGRADED"
    const val TAG_UFL_OFFER_DASHBOARD_ACTIVATION = "UFL_DASH_ACTIVATE"
    const val TAG_UFL_DASH_TRIGGER_PRODUCT_PAGE = "UFL_DASH_TRIGGER_PRODUCT_PAGE"
    const val TAG_PREFLIGHT_CHECKS_FAILED = "PFC_FAILED"
    const val TAG_PREFLIGHT_CHECKS_COMPLETED = "PFC_COMPLETED"
    const val TAG_DELETE_ACCOUNT = "PRF_DELETESELF"
    const val TAG_SCREEN_VIEW = "SCREEN_VIEW"
    const val TAG_ATTRIBUTION = "SUS_ATTRIBUTION"
    /**
     * Uppercase, unlike the other _PARAMETER names, and its value differs from
     * PARAM_ATTRIBUTION_SOURCES.
     */
    const val TAG_ATTRIBUTION_PARAMETER = "ATTRIBUTION_SOURCES"
    const val TAG_INSTALL_REFERRER_URL = "INSTALL_REFERRER_URL"
}
