/*
 * Declares one coroutine-style call that loads the report dashboard's state and delivers it
 * through the continuation inside a ResultWrapper.
 */
package com.valviren.mpp.domain.dashboard.interactors;

import com.valviren.mpp.domain.core.models.ResultWrapper;
import com.valviren.mpp.domain.dashboard.uimodels.ReportDashboardState;

import kotlin.coroutines.Continuation;

public interface ReportDashboardInteractor {

    Object getReportDashboardComponentData(Continuation<? super ResultWrapper<ReportDashboardState>> continuation);
}
