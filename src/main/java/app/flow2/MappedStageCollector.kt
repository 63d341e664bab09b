package app.flow2

import app.camera.capture.CameraUseCase
import com.valviren.kmp.exam.data.dtos.TestDataDTO
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stages 24 and 25 of [SwitchingFlowCollector] (the ones that `MappedFlow` of `app.camera.capture`
 * uses), on their own so that they build while the merged collector is held; it calls this class.
 */
class MappedStageCollector(
    val downstream: FlowCollector<Any?>,
    val stage: Int
) : FlowCollector<Any?> {
    override suspend fun emit(sourceValue: Any?) {
        when (stage) {
            24 -> {
                val shouldAnalyse = sourceValue as Boolean
                val useCases = if (shouldAnalyse) {
                    // The analysis use case is added only when analysis is asked for; preview and
                    // image capture are always bound.
                    arrayOf(CameraUseCase.PREVIEW, CameraUseCase.IMAGE_CAPTURE, CameraUseCase.ANALYSIS)
                } else {
                    arrayOf(CameraUseCase.PREVIEW, CameraUseCase.IMAGE_CAPTURE)
                }
                downstream.emit(useCases)
            }

            else -> {
                val dto = sourceValue as TestDataDTO
                dto.currentSection?.id?.let {
                    downstream.emit(it)
                }
            }
        }
    }
}
