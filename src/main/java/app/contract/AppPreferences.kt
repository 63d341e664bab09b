package app.contract

import app.face.result.ImageAnalysisEvent

/**
 * Takes the results of the face analysis for the proctoring rules.
 */
interface AppPreferences {
    suspend fun emitResource(event: ImageAnalysisEvent): Result<ImageAnalysisEvent>
}
