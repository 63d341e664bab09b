/*
 * Kotlin-serializable transfer object that supplies the StatisticalData graph statistics from the
 * JSON field "graph_statistics".
 */
package com.valviren.mpp.data.dtos.statistics

import com.valviren.mpp.domain.dashboard.models.StatisticalData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StatisticalDataDto(
    @SerialName("graph_statistics")
    override val graphStatistics: List<GraphStatisticDto>
) : StatisticalData
