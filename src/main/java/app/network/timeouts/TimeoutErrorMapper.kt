/*
 * Maps each TimeoutType to a ResponseOverride that carries a boolean flag, the shared userAgent
 * and the matching SytarelEventType.
 */
package app.network.timeouts

import com.valviren.mpp.domain.core.repositories.AppVersionProvider
import exam.flow.ExamMarker
import app.exam.model.ResponseOverride
import app.exam.model2.TimeoutType
import app.sytarel.state.TimeoutSource
import app.brivalia.SytarelEventType
import platform.Platform

class TimeoutErrorMapper(
    appVersionProvider: AppVersionProvider
) : TimeoutSource, ExamMarker {

    @JvmField
    val userAgent: String = "${Platform.ANDROID.name} 3.11.1"

    /**
     * The when has no else branch, so it must list every TimeoutType. Only
     * ITEM_TIMEOUT_WITHOUT_RESPONSE passes true.
     */
    override fun toTimeoutError(param: TimeoutType): ResponseOverride =
        when (param) {
            TimeoutType.ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE ->
                ResponseOverride(
                    false,
                    userAgent,
                    SytarelEventType.ITEM_TIMEOUT_PARTIAL_RESPONSE
                )

            TimeoutType.ITEM_TIMEOUT_WITHOUT_RESPONSE ->
                ResponseOverride(
                    true,
                    userAgent,
                    SytarelEventType.ITEM_TIMEOUT_NO_RESPONSE
                )

            TimeoutType.RESPONSE_TIME_EXCEEDED ->
                ResponseOverride(
                    false,
                    userAgent,
                    SytarelEventType.RESPONSE_TIMEOUT
                )
        }
}
