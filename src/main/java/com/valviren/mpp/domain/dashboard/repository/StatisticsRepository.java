package com.valviren.mpp.domain.dashboard.repository;

import com.valviren.mpp.domain.core.models.ResultWrapper;
import com.valviren.mpp.domain.dashboard.models.StatisticalData;

import kotlin.coroutines.Continuation;

/**
 * Fetches all statistics at once; any StatisticalData subtype may be returned.
 */
public interface StatisticsRepository {
    Object getStatistics(Continuation<? super ResultWrapper<? extends StatisticalData>> continuation);
}
