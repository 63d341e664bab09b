/*
 * Declares a suspending getter, seen from Java through its Continuation parameter, that yields a
 * Flow of Boolean values.
 */
package com.valviren.mpp.domain.dashboard.interactors;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

public interface DashboardRefreshUseCase {

    Object getRefreshFlow(Continuation<? super Flow<Boolean>> continuation);
}
