/*
 * Action carrying the path of a recorded audio file to load.
 */
package lordevia

data class OnLoadAudioRequested(
    val filePath: String,
) : LordeViaAction()
