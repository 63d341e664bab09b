package app.face.result

/**
 * An event that the proctoring rules analyse.
 */
abstract class AnalysisInput
