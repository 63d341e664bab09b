// Stand-in for the identity-verification SDK's workflow run settings (com.ixsafen.workflow), which no
// registry here serves: the SDK token and the workflow run that a verification runs.
package com.ixsafen.workflow

class WorkflowConfig private constructor(val sdkToken: String, val workflowRunId: String) {
    class Builder(private val sdkToken: String, private val workflowRunId: String) {
        fun build() = WorkflowConfig(sdkToken, workflowRunId)
    }
}
