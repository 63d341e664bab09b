/*
 * Lists four modes; @Keep stops shrinking tools from removing or renaming them.
 */
package com.valviren.kmp.core.domain.models

import androidx.annotation.Keep

@Keep
enum class SecurityMode {
    EXAM,
    OPEN,
    WEB,
    UNKNOWN
}
