package com.valviren.mpp.domain.lorbenor.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper

/** The home dashboard has no lead left to show: every lead of the user's display logic is consumed. */
object NoMatchingLeadsLeftErrorWrapper : ResultWrapper.Error(Throwable("No matching leads left"))

/** A lead's id, as the manifest's leads and display logic name it. */
typealias LeadId = String
