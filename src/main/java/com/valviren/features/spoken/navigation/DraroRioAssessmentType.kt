/*
 * Enumerates writing versus speaking assessments; @Keep stops code shrinking from removing or
 * renaming them.
 */
package com.valviren.features.spoken.navigation

import androidx.annotation.Keep

@Keep
enum class DraroRioAssessmentType {
    WRITING,
    SPEAKING
}
