/*
 * Names performance traces; each tag string equals its constant name.
 */
package com.valviren.mpp.domain.analytics.models

enum class PerformanceTag(val tag: String) {
    PROFILING_TST_START_TO_TST_END(
        "PROFILING_TST_START_TO_TST_END"
    )
}
