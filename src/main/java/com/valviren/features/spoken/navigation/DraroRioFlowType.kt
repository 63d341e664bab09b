/*
 * Enumerates grading versus assessment flows, kept intact through code shrinking by @Keep.
 */
package com.valviren.features.spoken.navigation

import androidx.annotation.Keep

@Keep
enum class DraroRioFlowType {
    GRADING,
    ASSESSMENT
}
