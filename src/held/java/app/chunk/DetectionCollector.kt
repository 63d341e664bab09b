/*
 * Turns values arriving on a flow into detection results, rule sources, chunk-send results, a
 * boolean state or a file asset, using one collector class for all of them. The switchCase
 * constructor argument picks the branch, and that branch decides what downstream, owner and
 * context are cast to. Branches 1, 2 and 8 run a list of rule sources or observers against one
 * analysis event and reduce or filter their answers. Branches 3 to 7 look up a configured duration
 * by key and wrap it, with the current rule state, into a source object. Branch 9 writes to a
 * state holder instead of emitting, and the else branch picks one asset by media type.
 */
package app.chunk

import app.analysis.AnalysisConfig
import app.analysis.RecordingAnalysisSource
import app.exam.content.MediaType
import app.exam.model2.FileAsset
import app.exam.model.ExamItem
import app.face.FaceSizeParams
import app.face.FaceSizeSource
import app.face.FaceVisibilityParams
import app.face.FaceVisibilitySource
import app.face.result.AudioAnalysisEvent
import app.face.result.ImageAnalysisEvent
import app.face.result.NoViolation
import app.face.result.ProctorActionProvider
import app.face.result.StaticPhotoAnalysed
import app.feature.booking.RuleFlowFactory
import app.feature.learning.ImageAnalysisReactionSource
import app.feature.learning.LookingAwayParams
import app.logging.logDecidedTrigger
import app.logging.logInspecting
import app.sytarel.audio.ActiveRulesHolder
import app.sytarel.audio.ReportSource
import app.sytarel.violation.ActiveRulesSource
import app.sytarel.violation.StaticPhotoRulesSource
import app.source.AudioObserver
import app.source.keyOf
import app.ui.state.MutableStateHolder
import app.ui.state.PredicateSource
import app.ui.state.StateHolder
import assetdownload.AssetItem
import com.bumptech.glide.c_2
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.FaceExistsInFrameConfig
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.FaceIsFullyVisibleConfig
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.FaceToCameraRatioConfig
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.LookingAwayConfig
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.MultipleFacesConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import reaction.flow.FaceExistsParams
import reaction.flow.ReactionFlowProvider
import kotlin.time.Duration

/**
 * The untyped fields only make sense together with switchCase; if they do not match the types the
 * chosen branch expects, emit fails with a ClassCastException on its first call.
 */
internal class DetectionCollector(
    val downstream: Any?,
    val owner: Any?,
    val context: Any?,
    val switchCase: Int
) : FlowCollector<Any?> {
    /**
     * The branch is picked again on every emission, so every value this collector receives must
     * have the type that its switchCase branch expects.
     */
    override suspend fun emit(value: Any?) {
        when (switchCase) {
            0 -> {
                val request = context as ChunkRequest
                // send returns a Result; getOrThrow on the next line rethrows a failure, so a
                // failed send ends the flow and nothing reaches downstream.
                val sendResult = (owner as ChunkSender).service.send(request.id, request.payload)
                // The returned string is not used; success is reported with the original request.
                val sent = sendResult.map { ChunkSent(request) }.getOrThrow()
                (downstream as FlowCollector<Any?>).emit(sent)
            }
            1 -> {
                val audioEvent = context as AudioAnalysisEvent
                val tag = "🔊"
                with(owner as ActiveRulesHolder) {
                    c_2.x("🛂|${AudioObserver.keyOf(this)}|$tag| Inspecting $audioEvent}")
                    // mapNotNull together with firstOrNull drops every source whose flow ends
                    // empty or whose first element is null, so only real warnings are left.
                    val audioWarnings = (value as List<ReportSource>)
                        .mapNotNull { it.toFlow(audioEvent).firstOrNull() }
                    val result = when {
                        // The reduce keeps the last warning in list order; for example, warnings
                        // A, B, C give C. With no warnings, the else branch logs and yields null,
                        // and nothing is emitted.
                        audioWarnings.isNotEmpty() -> audioWarnings.reduce { _, latest -> latest }
                        else -> {
                            c_2.x("🛂|${AudioObserver.keyOf(this)}|$tag| No reaction triggered for $audioEvent}")
                            null
                        }
                    }
                    if (result != null) {
                        logDecidedTrigger(result, audioEvent, tag)
                        (downstream as FlowCollector<Any?>).emit(result)
                    }
                }
            }
            2 -> {
                val frameEvent = context as ImageAnalysisEvent
                val tag = "🤖"
                with(owner as ActiveRulesSource) {
                    c_2.x("🛂|${AudioObserver.keyOf(this)}|$tag| Inspecting $frameEvent}")
                    // Each observer is asked in turn and its first value is awaited; first throws
                    // NoSuchElementException if an observer's flow ends without a value.
                    val realtimeWarnings: List<ProctorActionProvider> = (value as List<AudioObserver>).map { observer ->
                        observer.observe(frameEvent).first()
                    }

                    // The earlier warning is kept whenever the later one has a higher type index.
                    val alert = realtimeWarnings.reduce { a, b -> if (typeIndex(b) - typeIndex(a) > 0) a else b }
                    // The fold above ends with the warning that has the lowest typeIndex, and on a
                    // tie it takes the later one. For example, indexes 2, 0, 0 give the third
                    // warning. An empty list makes reduce throw. hasAlerts is false only when the
                    // remaining warning is NoViolation.
                    val hasAlerts = alert !is NoViolation

                    if (hasAlerts) c_2.x(
                        "📸|${ActiveRulesSource::class.simpleName}|$tag Outcome: highest violation ${alert::class.simpleName} " +
                        "timestamp ${frameEvent.time} X ${frameEvent.rotationX} Z ${frameEvent.rotationZ} Y ${frameEvent.rotationY} " +
                        "faces ${frameEvent.faces} face width ${frameEvent.faceWidth} " +
                        "face visibility ${frameEvent.faceVisibility} " +
                        "violations ${realtimeWarnings.joinToString {it::class.simpleName.toString()  + " "} }"
                    )
                    if (!hasAlerts) {
                        logDecidedTrigger(alert, frameEvent, tag)
                    } else {
                        c_2.x("🛂|${AudioObserver.keyOf(this)}|$tag| No reaction triggered for $frameEvent}")
                    }
                    (downstream as FlowCollector<Any?>).emit(alert)
                }
            }
            3 -> {
                val durations = value as Map<Any?, Duration>
                val cfg = owner as LookingAwayConfig
                // getValue throws NoSuchElementException if the duration map has no entry for the
                // config's key; branches 4 to 7 behave the same way.
                val interval = durations.getValue(cfg.durationKey)
                val imageParams = LookingAwayParams(
                    cfg.rotationXLimit,
                    cfg.rotationYLimit,
                    cfg.rotationZLimit,
                    interval
                )
                // The rule state is read from the factory on each emission, so every emitted
                // source carries the state as it was at that moment.
                val activeRules = RuleFlowFactory.getRuleState(context as RuleFlowFactory)

                (downstream as FlowCollector<Any?>).emit(ImageAnalysisReactionSource(imageParams, activeRules))
            }
            4 -> {
                val durations = value as Map<Any?, Duration>
                val cfg = owner as FaceToCameraRatioConfig
                val interval = durations.getValue(cfg.durationKey)
                // The configured face-to-frame ratio is combined with the looked-up interval.
                val imageToCameraRatioParams = FaceSizeParams(cfg.ratio, interval)
                val activeRules = RuleFlowFactory.getRuleState(context as RuleFlowFactory)

                (downstream as FlowCollector<Any?>).emit(
                    FaceSizeSource(
                        params = imageToCameraRatioParams,
                        activeRules = activeRules
                    )
                )
            }
            5 -> {
                val interval = (value as Map<Any?, Duration>).getValue((owner as MultipleFacesConfig).durationKey)
                val recordingParams = AnalysisConfig(framesInterval = interval)
                val activeRules = RuleFlowFactory.getRuleState(context as RuleFlowFactory)

                (downstream as FlowCollector<Any?>).emit(
                    RecordingAnalysisSource(
                        params = recordingParams,
                        activeRules = activeRules
                    )
                )
            }
            6 -> {
                // The looked-up interval is passed as the positive duration of the face-exists
                // parameters.
                val interval = (value as Map<Any?, Duration>).getValue((owner as FaceExistsInFrameConfig).durationKey)
                val recordingParams = FaceExistsParams(
                    positive = interval,
                )
                val activeRules = RuleFlowFactory.getRuleState(context as RuleFlowFactory)

                (downstream as FlowCollector<Any?>).emit(
                    ReactionFlowProvider(
                        params = recordingParams,
                        activeRules = activeRules
                    )
                )
            }
            7 -> {
                val durations = value as Map<Any?, Duration>
                val cfg = owner as FaceIsFullyVisibleConfig
                // The visibility threshold is taken directly from the config and paired with the
                // interval below.
                val base = cfg.visibilityThreshold
                val interval = durations.getValue(cfg.durationKey)
                val recordingParams = FaceVisibilityParams(base, interval)
                val activeRules = RuleFlowFactory.getRuleState(context as RuleFlowFactory)

                (downstream as FlowCollector<Any?>).emit(
                    FaceVisibilitySource(
                        params = recordingParams,
                        activeRules = activeRules
                    )
                )
            }
            8 -> {
                val imageEvent = context as ImageAnalysisEvent
                (owner as StaticPhotoRulesSource).logInspecting(imageEvent, null)

                // Unlike branch 2, NoViolation answers are removed rather than ranked, so alerts
                // lists only real violations and may be empty.
                val realtimeWarnings = (value as List<AudioObserver>).map { observer ->
                    observer.observe(imageEvent).first()
                }.filterNot { it is NoViolation }

                val staticImage = imageEvent.dataHolder.staticImage
                val staticImageToken = staticImage?.token
                // Both the static image and its token must be present; otherwise null is emitted,
                // so downstream has to accept null.
                val event = if (staticImage != null && staticImageToken != null) {
                    StaticPhotoAnalysed(
                        timestamp = imageEvent.time,
                        alerts = realtimeWarnings,
                        token = staticImageToken
                    )
                } else {
                    null
                }

                (downstream as FlowCollector<Any?>).emit(event)
            }

            9 -> {
                val observedSignals = value as Boolean

                // The predicate is only evaluated when the incoming flag is true; otherwise the
                // output is false and neither state holder is read.
                val outputValue = if (observedSignals) {
                    // The holder's current value is cast to a two-argument predicate and then
                    // called with the entry's key and the current value of its value state.
                    val overRule = (context as StateHolder<*>).value as (Any?, Any?) -> Boolean
                    val entry = owner as PredicateSource
                    overRule.invoke(entry.key(), entry.valueState.value)
                } else {
                    false
                }

                (downstream as MutableStateHolder<Boolean>).value = outputValue
            }
            else -> {
                // This branch handles every switchCase outside 0 to 9.
                val assetItems = value as List<AssetItem>
                val mediaType = owner as MediaType?
                val assetItem = assetItems.firstOrNull { it.assetType == mediaType }

                // error throws IllegalStateException that names the media type and item id, and
                // because error returns Nothing, assetItem is known to be non-null below.
                if (assetItem == null){
                    val source = context as ExamItem
                    error("Unable to get asset type $mediaType for item id ${source.id}")
                }

                (downstream as FlowCollector<Any?>).emit(FileAsset(assetItem.filePath, assetItem.assetType))
            }
        }
    }
}
