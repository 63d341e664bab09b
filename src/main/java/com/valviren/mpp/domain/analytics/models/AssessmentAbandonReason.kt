/*
 * Lists the reasons an assessment can be abandoned. Each carries a fixed lowercase tag string that
 * is reported instead of the enum name, so renaming a constant leaves the reported value
 * unchanged.
 */
package com.valviren.mpp.domain.analytics.models

enum class AssessmentAbandonReason(val tag: String) {
    TOO_LONG("user_abandon_too_long"),
    TOO_EASY("user_abandon_too_easy"),
    TOO_HARD("user_abandon_too_hard"),
    TOO_BORING("user_abandon_too_boring"),
    APP_EXITED("user_exited_app"),
    SYTAREL_TIME_OUT("sytarel_timeout"),
    SYTAREL_TOO_LONG_OUTSIDE_APP("sytarel_too_long_outside_app"),
    SYTAREL_TOO_MANY_FACES("sytarel_too_many_faces")
}
