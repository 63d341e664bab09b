/*
 * Face video step, with flags for the intro and the video confirmation.
 */
package verification.task

data class FaceVideoTask(
    override val id: String,
    val showIntro: Boolean,
    val showVideoConfirmation: Boolean
) : Task
