package com.valviren.kmp.sytarel.domain.models

import kotlinx.serialization.Serializable

/**
 * The screen the sitting shows, as the sytarel state keeps it. Written from its callers (the
 * monitors compare it with these constants, under the names `ActionType`, `SceneType` and
 * `NavigationTarget`).
 */
@Serializable
enum class ScreenState {
    MAIN_TEST_FLOW,
    CORRECT_CAMERA_VIOLATION,
    LEAVE_TEST_OVERLAY,
    OTHER,
}
