/*
 * Builds the volume check's navigation actions. Each companion function wraps one action id from
 * ViewIds in an ActionOnlyNavDirections, which carries no arguments, for a NavController to
 * navigate with. The private constructor leaves the companion as the only way in.
 */
package volumecheck

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.binding4.ViewIds

/**
 * The volume check's ways on (no file declared them): each an action without arguments.
 */
class VolumeFragmentDirections private constructor() {
    companion object {
        fun actionVolumeFragmentToRecordingScreen(): NavDirections =
            ActionOnlyNavDirections(ViewIds.action_volumeFragment_to_recordingScreen)

        fun actionVolumeFragmentToMicPermission(): NavDirections =
            ActionOnlyNavDirections(ViewIds.action_volumeFragment_to_micPermission)

        fun actionVolumeFragmentToCameraRulesFragment(): NavDirections =
            ActionOnlyNavDirections(ViewIds.action_volumeFragment_to_cameraRulesFragment)
    }
}
