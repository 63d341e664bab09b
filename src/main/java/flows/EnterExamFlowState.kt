package flows

/**
 * The pre-flight container's states (no file declared them; the compiled observer names the same role
 * `PreflightFlowEvent`): the permissions granted, which ends the activity, and a message shown, which the
 * container hands back to its view model.
 */
sealed class EnterExamFlowState {
    object PermissionsGranted : EnterExamFlowState()

    object MessageShown : EnterExamFlowState()
}
