package app.remote.service

import com.valviren.mpp.domain.core.models.ResultWrapper

/**
 * The spoken feature's availability source: the one member that its implementer,
 * [SpokenFeatureAvailabilityRemoteSource], overrides (a Kotlin interface, as its suspend member needs).
 */
interface PaymentMarker {
    suspend fun isSpokenFeatureAvailable(): ResultWrapper<Boolean>
}
