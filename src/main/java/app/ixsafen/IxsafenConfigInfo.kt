package app.ixsafen

/**
 * The printed label is IxsafenConfigInfoDetails rather than the class name, and both fields appear
 * in full.
 */
data class IxsafenConfigInfo(val workflowId: String, val sdkToken: String) {
    override fun toString(): String = "IxsafenConfigInfoDetails(workflowId=$workflowId, sdkToken=$sdkToken)"
}
