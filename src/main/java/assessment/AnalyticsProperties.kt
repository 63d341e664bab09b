/*
 * Builds analytics property maps, choosing the data source by kind. With kind 0 it reads the
 * security mode from an AssessmentViewModel and the name of a FlowType, and checks the device's
 * audio outputs for headphones, using a Context taken from the Koin root scope. With any other
 * kind it records the reason object and, when present, a rotation angle from a TiltTracker.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package assessment

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import api.mapping.MapConvertible
import trackingstate.TrackingIssue as BaseSerializer
import app.config5.TiltTracker
import app.flow.sittings.FlowType
import org.koin.core.context.GlobalContext
import numbers.roundToFourDecimals
import org.koin.core.registry.ScopeRegistry

class AnalyticsProperties(
    private val source: Any,
    private val value: Any,
    private val kind: Int,
) : MapConvertible {
    /**
     * source and value are cast according to kind, so a mismatched pair fails with
     * ClassCastException when toMap runs, not when the object is built.
     */
    override fun toMap(): Map<String, Any?> = when (kind) {
        0 -> {
            val viewModel = source as AssessmentViewModel

            // Throws IllegalStateException if Koin has not been started, and the root scope must
            // hold a Context definition.
            val koin = GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
            val context = (koin.scopeRegistry as ScopeRegistry).rootScope
                .get(Context::class, null, null) as Context
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

            val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            // Only wired headphones, wired headsets and Bluetooth A2DP or SCO outputs count, so
            // the speaker alone gives false, as does an empty device array.
            val isUsingHeadphones = devices.any { device ->
                when (device.type) {
                    AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                    AudioDeviceInfo.TYPE_WIRED_HEADSET,
                    AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
                    AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> true
                    else -> false
                }
            }

            mapOf(
                "is_using_headphones" to isUsingHeadphones,
                "security_mode" to viewModel.securityMode.name,
                "assessment_flow_type" to (value as FlowType).name,
            )
        }
        else -> {
            buildMap<String, Any?> {
                put("reason", source as BaseSerializer)
                (value as TiltTracker).pendingAngle
                    ?.toDouble()
                    ?.let { rawAngle ->
                        put(
                            "rotation_degrees",
                            rawAngle.roundToFourDecimals(),
                        )
                    }
            }
        }
    }
}
