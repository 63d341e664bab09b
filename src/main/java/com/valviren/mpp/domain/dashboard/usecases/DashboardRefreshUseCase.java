/*
 * Provides, through a coroutine-style call, a Flow of boolean values tied to refreshing the
 * dashboard.
 */
package com.valviren.mpp.domain.dashboard.usecases;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

public interface DashboardRefreshUseCase {
    Object getRefreshFlow(Continuation<? super Flow<Boolean>> continuation);
}
