/*
 * Holds fixed screen-name strings for screen-view analytics, in two groups: common screens and
 * preflight-check screens, which share the "GVRL PFC - " prefix. Each string is used exactly as
 * written, so editing the text changes the reported name while the constant name stays the same.
 * The set-up screen's text uses a typographic apostrophe rather than an ASCII one, and any match
 * against that text must use the same character.
 */
package com.valviren.mpp.domain.analytics.models

// Common

public const val SCREEN_VIEW_RETAKE_WARNING: String = "Retake warning"

public const val SCREEN_VIEW_GVRL_CONNECT_CODE_ENTRY: String =
    "GVRL Connect Code Entry"

/**
 * Each suffixed variant, such as 03 or 04, is its own distinct string, not a parameter added to
 * the base name.
 */
public const val SCREEN_VIEW_GVRL_CONNECT_CODE_ENTRY_03: String =
    "GVRL Connect Code Entry 03"

public const val SCREEN_VIEW_GVRL_CONNECT_CODE_ENTRY_04: String =
    "GVRL Connect Code Entry 04"

public const val SCREEN_VIEW_GVRL_CONNECT_CODE_01: String =
    "GVRL Connect Code 01"

// Preflight Checks

public const val SCREEN_VIEW_GVRL_PFC_LETS_GET_YOU_SET_UP: String =
    "GVRL PFC - Let’s get you set up"

/**
 * The connect-code variants repeat the Test Rules text, then append " - connect code" and, for
 * some of them, a numeric suffix.
 */
public const val SCREEN_VIEW_GVRL_PFC_TEST_RULES_CONNECT_CODE: String =
    "GVRL PFC - Test Rules - connect code"

public const val SCREEN_VIEW_GVRL_PFC_TEST_RULES_CONNECT_CODE_04: String =
    "GVRL PFC - Test Rules - connect code 04"

public const val SCREEN_VIEW_GVRL_PFC_TEST_RULES_CONNECT_CODE_03: String =
    "GVRL PFC - Test Rules - connect code 03"

public const val SCREEN_VIEW_GVRL_PFC_TEST_RULES: String =
    "GVRL PFC - Test Rules"

/**
 * The constant says MIC, but the text spells out "Microphone".
 */
public const val SCREEN_VIEW_GVRL_PFC_MIC_PERMISSION: String =
    "GVRL PFC - Microphone permission"

/**
 * The casing is not uniform: "Issue" is capitalised here while other words are lowercase, and the
 * exact text must be kept.
 */
public const val SCREEN_VIEW_GVRL_PFC_MIC_PERMISSION_CHECK_ISSUE: String =
    "GVRL PFC - Microphone permission check Issue"

public const val SCREEN_VIEW_GVRL_PFC_VOLUME_CHECK: String =
    "GVRL PFC - Volume check"

public const val SCREEN_VIEW_GVRL_PFC_VOLUME_CHECK_ISSUE: String =
    "GVRL PFC - Volume check Issue"

public const val SCREEN_VIEW_GVRL_PFC_FACE_NOT_CLEAR: String =
    "GVRL PFC - Face not clear"

public const val SCREEN_VIEW_GVRL_PFC_SECURITY_TOGGLE: String =
    "GVRL PFC - Security toggle"

/**
 * The constant is named LEAVE, but the text names the screen a pop-up.
 */
public const val SCREEN_VIEW_GVRL_PFC_LEAVE: String =
    "GVRL PFC - Leave Pop-up"

/**
 * The camera check constants here are numbered 02, 03, 04, 06 and 07, with no 01 or 05.
 */
public const val SCREEN_VIEW_GVRL_PFC_CAMERA_CHECK_02: String =
    "GVRL PFC - Camera check 02"

public const val SCREEN_VIEW_GVRL_PFC_CAMERA_CHECK_03: String =
    "GVRL PFC - Camera check 03"

public const val SCREEN_VIEW_GVRL_PFC_CAMERA_CHECK_04: String =
    "GVRL PFC - Camera check 04"

public const val SCREEN_VIEW_GVRL_PFC_CAMERA_CHECK_06: String =
    "GVRL PFC - Camera check 06"

public const val SCREEN_VIEW_GVRL_PFC_CAMERA_CHECK_07: String =
    "GVRL PFC - Camera check 07"

public const val SCREEN_VIEW_GVRL_PFC_CAMERA_FIND_OUT_MORE: String =
    "GVRL PFC - Camera - find out more"

public const val SCREEN_VIEW_GVRL_PFC_ABOUT_THE_TEST: String =
    "GVRL PFC - About the test"
