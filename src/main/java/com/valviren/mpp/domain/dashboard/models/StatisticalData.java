package com.valviren.mpp.domain.dashboard.models;

import java.util.List;

/**
 * Groups the graph statistics that StatisticsRepository returns together.
 */
public interface StatisticalData {
    List<GraphStatistic> getGraphStatistics();
}
