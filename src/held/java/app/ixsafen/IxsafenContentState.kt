/*
 * Holds a workflow run id and an SDK token as a UI state with value equality, so two Content
 * objects with the same pair are equal.
 */
package app.ixsafen

import app.base3.SharedContract

class Content(val workflowRunId: String, val sdkToken: String) :
    IxsafenUIState(), SharedContract {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is Content) {
            return false
        }
        return this.workflowRunId == other.workflowRunId &&
            this.sdkToken == other.sdkToken
    }

    /**
     * Combines both fields, workflowRunId hash times 31 plus sdkToken hash, so it stays consistent
     * with equals.
     */
    override fun hashCode(): Int = (this.workflowRunId.hashCode() * 31) + this.sdkToken.hashCode()

    override fun toString(): String {
        val sb =
            StringBuilder("Content(workflowRunId=")
        sb.append(this.workflowRunId)
        sb.append(", sdkToken=")
        sb.append(this.sdkToken)
        sb.append(")")
        return sb.toString()
    }
}
