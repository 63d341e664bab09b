package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.analytics.models.AnalyticScreenView

/**
 * Carries the screen view fields.
 */
internal class ScreenViewAnalytic(
    override val screenName: String,
    override val className: String
) : AnalyticScreenView
