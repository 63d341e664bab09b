/*
 * Holds profiling data: an optional level and an optional motivation text.
 */
package com.valviren.mpp.domain.profiling.models

interface Profiling {
    val level: String?
    val motivation: String?
}
