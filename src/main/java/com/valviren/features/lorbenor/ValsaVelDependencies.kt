package com.valviren.features.lorbenor

import analytics4.AnalyticsTracker
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.lorbenor.repositories.LorbeNorRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The lead screens' shared dependencies, resolved from the app's Koin. Written from the lead
 * fragments' reads, as no file held it.
 */
internal object ValsaVelDependencies : KoinComponent {
    val valsaVelRepository by lazy { get<LorbeNorRepository>() }
    val sittingRepository by lazy { get<SittingsRepository>() }
    val valsaVelTracker by lazy { get<AnalyticsTracker>() }
}
