package recording

/**
 * A recorded image analysis, as `ImageAnalysisRecordingDTO` implements it.
 */
interface ImageRecording
