package app.dradanex

import app.face.result.ProctorMessage

/**
 * The proctoring reactions that the camera-violation screen follows (`DradaNexViewModel`): the
 * error state changing, and the test resuming from it.
 */
sealed class ReactionEvent : ProctorMessage() {
    object ErrorStateChanged : ReactionEvent()

    object ErrorResumed : ReactionEvent()
}
