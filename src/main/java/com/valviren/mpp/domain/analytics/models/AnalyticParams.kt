/*
 * Holds the parameter key strings that analytics models use when turning events into maps, so each
 * key is spelled once and shared by every model that imports it.
 */
package com.valviren.mpp.domain.analytics.models

object AnalyticParams {
    const val PARAM_PURCHASE_PRODUCT_ID = "product_id"
    const val PARAM_PURCHASE_PRICE = "price"
    const val PARAM_PURCHASE_PRODUCT_NAME = "product_name"
    const val PARAM_PURCHASE_PRODUCT_TITLE = "product_title"
    const val PARAM_PURCHASE_CURRENCY = "currency"
    const val PARAM_PURCHASE_VOUCHER = "voucher_code"
    const val PARAM_PURCHASE_ORDER_ID = "order_id"
    const val PARAM_PURCHASE_REASON = "reason"
    const val PARAM_PURCHASE_INTENT = "had_shown_intent"
    const val PARAM_PURCHASE_METHOD = "method"
    /**
     * Same string as PARAM_PURCHASE_METHOD, so the two keys cannot be told apart once an event is
     * flattened into a map.
     */
    const val PARAM_LOGIN_METHOD = "method"
    const val PARAM_LOGIN_SUCCESS = "success"
    const val PARAM_LOGIN_AUTOMATIC = "automatic"
    const val PARAM_ON_BOARDING_PAGE = "page"
    const val PARAM_SCORE_CEFR = "score_cefr"
    const val PARAM_SCORE_ES = "score_es"
    const val PARAM_SCORE_PREVIOUS = "test_previous_completions"
    const val PARAM_SCORE_TYPE = "test_type"
    const val PARAM_SCORE_FETCH = "fetch_attempts"
    const val PARAM_PROFILING_MOTIVATION = "motivation"
    const val PARAM_ATTRIBUTION_SOURCES = "sources"
    const val PARAM_SHARE_CHANNEL = "channel"
    const val PARAM_INSTALL_REFERRER_URL = "install_referrer_url"
    const val PARAM_DASHBOARD_REVIEW_CRITERIA = "criteria"
    const val PARAM_UFL_OFFER_TYPE = "offer_type"
    const val PARAM_UFL_OFFER_PRESELECTED = "was_selected_up_front"
    const val PARAM_UFL_OFFER_ID = "offer_id"
    const val PARAM_UFL_OFFER_INDEX = "chosen_offer_index"
    const val PARAM_UFL_OFFER_MADE = "offers_made"
    const val PARAM_UFL_OFFER_LIST = "offer_list"
    const val PARAM_UFL_OFFER_SEEN = "offers_seen"
    /**
     * Written without an underscore, unlike most keys here, so anything matching on it must use
     * this exact spelling.
     */
    const val PARAM_SITTING_UUID = "sittingid"
    const val PARAM_PROFILING_NOT_ANSWERED = "not_answered"
    const val PARAM_SCREEN_VIEW_NAME = "screen_view_name"
    const val PARAM_SCREEN_VIEW_CLASS = "screen_view_class"
    /**
     * Shares the value "reason" with PARAM_PURCHASE_REASON; the key alone does not say which kind
     * of event a reason came from.
     */
    const val PARAM_PREFLIGHT_CHECKS_REASON = "reason"
    const val PARAM_PREFLIGHT_CHECKS_MORE = "tell_me_more"
}
