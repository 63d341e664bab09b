/*
 * Declares the learn dashboard's coroutine-style operations: loading its LearnDashboardState, and
 * activating an offer or logging a checkup for an offer by its id. Each result comes back through
 * the continuation inside a ResultWrapper.
 */
package com.valviren.mpp.domain.dashboard.interactors;

import com.valviren.mpp.domain.core.models.ResultWrapper;
import com.valviren.mpp.domain.dashboard.uimodels.LearnDashboardState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LearnDashboardInteractor {

    Object getLearnDashboardComponentData(Continuation<? super ResultWrapper<LearnDashboardState>> continuation);

    Object activateOffer(String offerId, Continuation<? super ResultWrapper<Unit>> continuation);

    Object logOfferCheckup(String offerId, Continuation<? super ResultWrapper<Unit>> continuation);
}
