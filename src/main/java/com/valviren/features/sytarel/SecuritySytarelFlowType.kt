/*
 * Lists the two flow kinds; @Keep stops code shrinkers from removing or renaming them.
 */
package com.valviren.features.sytarel

import androidx.annotation.Keep

@Keep
enum class SecuritySytarelFlowType {
    SECTION_BREAK,
    INTERRUPT,
}
