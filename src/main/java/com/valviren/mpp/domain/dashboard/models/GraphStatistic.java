/*
 * Describes one graph series: its float data points, its minimum and maximum values with their x
 * labels, and its StatisticType.
 */
package com.valviren.mpp.domain.dashboard.models;

import java.util.List;

public interface GraphStatistic {
    List<Float> getDataPoints();

    int getMaxDataValue();

    String getMaxXLabel();

    int getMinDataValue();

    String getMinXLabel();

    StatisticType getType();
}
