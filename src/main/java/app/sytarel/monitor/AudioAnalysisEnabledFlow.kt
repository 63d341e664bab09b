package app.sytarel.monitor

import com.valviren.kmp.sytarel.data.dtos.SytarelStateDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Whether the sitting's audio analysis is on: `TransformFlow`'s selector 23, which collects through
 * [KindFlowCollector]'s kind 14 (both wait on held classes), written as the flow it gives.
 */
internal class AudioAnalysisEnabledFlow(upstream: Flow<SytarelStateDTO>) :
    Flow<Boolean> by upstream.map({ it.isAudioAnalysisEnabled })
