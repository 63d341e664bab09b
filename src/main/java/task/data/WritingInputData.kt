/*
 * Describes writing input: instruction, task id, an optional instruction list and label, and
 * optional word limits.
 */
package task.data

data class WritingInputData(
    val instruction: String,
    val taskId: String,
    val taskInstructions: List<TaskInstruction>?,
    val taskInstructionLabel: String?,
    val minWordLimit: Int?,
    val maxWordLimit: Int?
)
