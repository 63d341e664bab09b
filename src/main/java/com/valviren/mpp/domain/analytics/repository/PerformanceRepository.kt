package com.valviren.mpp.domain.analytics.repository

import com.valviren.mpp.domain.analytics.models.PerformanceTag

/**
 * Performance monitoring repository.
 */
interface PerformanceRepository {
    /**
     * Starts monitoring using a performance tag.
     * @param tag Performance tag
     */
    suspend fun startMonitoring(tag: PerformanceTag)

    /**
     * Stops monitoring using a performance tag.
     * @param tag Performance tag
     */
    suspend fun stopMonitoring(tag: PerformanceTag)
}
