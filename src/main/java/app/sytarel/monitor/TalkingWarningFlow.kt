package app.sytarel.monitor

import app.face.result.ProctorMessage
import app.face.result.TalkingDetectedWarning
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The proctoring reactions that are talking warnings: `TransformFlow`'s selector 22, which
 * collects through [KindFlowCollector]'s kind 13 (both wait on held classes), written as the flow
 * it gives.
 */
class TalkingWarningFlow(upstream: Flow<ProctorMessage>) :
    Flow<TalkingDetectedWarning> by upstream.filterIsInstance<TalkingDetectedWarning>()
