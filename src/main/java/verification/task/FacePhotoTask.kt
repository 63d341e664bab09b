/*
 * Face photo step with its id and whether to show an intro first.
 */
package verification.task

data class FacePhotoTask(
    override val id: String,
    val showIntro: Boolean
) : Task
