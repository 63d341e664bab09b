package app.face.result

/**
 * What the proctoring rules answer to an analysed event.
 */
abstract class ProctorMessage
