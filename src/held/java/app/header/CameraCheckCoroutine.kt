/*
 * Decides on a background dispatcher whether the exam needs a camera and records that answer in a
 * detached analytics coroutine. Back on the caller's context, it inspects the fragment's current
 * children and, when a camera is needed, commits a CameraFragment into the camera container.
 */
package app.header

import android.os.Bundle
import androidx.fragment.app.commit
import app.assessment.ViewIds
import app.camera.capture.ExamSection
import com.bumptech.glide.c_2
import com.valviren.features.languagetest.header.HeaderFragment
import com.valviren.features.sytarel.camera.CameraFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Checks whether the exam requires a camera.
// Then, if required and no HeaderFragment child is present, adds the camera fragment to the view.
suspend fun CoroutineScope.cameraCheckCoroutine(fragment: HeaderFragment) {
    c_2.x("📸|" + this::class.simpleName + "| Looking for camera options")

    // Suspends until the store yields its first distinct value; a non-Boolean value fails this
    // cast with ClassCastException.
    val cameraRequired = withContext(Dispatchers.Default) {
        cameraOptionsCoroutine(fragment)
    } as Boolean

    // Uses GlobalScope so the analytics call neither delays the check nor is cancelled along with
    // this scope.
    GlobalScope.launch(Dispatchers.Default) { logCameraRequiredCoroutine(cameraRequired) }

    val isCameraAdded = fragment.childFragmentManager.fragments.any { it is HeaderFragment }

    c_2.x(
        "📸|" + this::class.simpleName +
            "| Is camera required: $cameraRequired & Is Header added: $isCameraAdded"
    )

    if (cameraRequired && !isCameraAdded) {
        GlobalScope.launch(Dispatchers.Default) { logCameraAddedCoroutine() }

        c_2.x("📸|" + this::class.simpleName + "| Adding camera to the screen")

        val args = Bundle()
        // The camera fragment receives its flavor as the enum constant's name string under the
        // FLAVOR key.
        args.putString("FLAVOR", ExamSection.CORE_SKILLS.name)
        fragment.childFragmentManager.commit {
            setReorderingAllowed(true)
            add(
                ViewIds.container_camera,
                CameraFragment::class.java,
                args,
            )
        }
    }
}
