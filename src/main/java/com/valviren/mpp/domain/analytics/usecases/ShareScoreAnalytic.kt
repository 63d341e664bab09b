/*
 * Holds the nullable share channel for a score share event.
 */
package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.analytics.models.ShareScore

internal class ShareScoreAnalytic(
    override val channel: String?
) : ShareScore
