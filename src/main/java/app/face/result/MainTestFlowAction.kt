package app.face.result

/**
 * A reaction that ends the test's flow: [triggerNavigateBack], the app left for longer than the
 * out-of-app rule allows. Written from its caller (`ShortDurationRule`).
 */
sealed class MainTestFlowAction : ProctorAction() {
    object triggerNavigateBack : MainTestFlowAction()
}
