package app.face.result

/**
 * A reaction that the proctoring acts on.
 */
abstract class ProctorAction : ProctorMessage()
