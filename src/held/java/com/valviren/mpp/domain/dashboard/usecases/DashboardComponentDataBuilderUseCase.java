/*
 * Declares coroutine-style builders that turn a DashboardComponentName into display data: either a
 * single DashboardComponentData item or a list of them for the same name.
 */
package com.valviren.mpp.domain.dashboard.usecases;

import com.valviren.mpp.domain.dashboard.models.DashboardComponentName;
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData;

import java.util.List;

import p.w.Continuation;

public interface DashboardComponentDataBuilderUseCase {

    Object getDashboardComponentData(DashboardComponentName dashboardComponentName, Continuation<? super DashboardComponentData> continuation);

    Object getDashboardComponentDataList(DashboardComponentName dashboardComponentName, Continuation<? super List<? extends DashboardComponentData>> continuation);
}
