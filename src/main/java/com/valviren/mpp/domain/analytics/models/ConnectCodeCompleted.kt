package com.valviren.mpp.domain.analytics.models

/**
 * Adds nothing, so the map holds exactly one entry, code_used.
 */
interface ConnectCodeCompleted : ConnectAnalytic
