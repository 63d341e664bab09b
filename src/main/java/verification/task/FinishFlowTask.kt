/*
 * Task marking the end of the flow, which can be created without an id.
 */
package verification.task

data class FinishFlowTask(override val id: String = "") : Task
