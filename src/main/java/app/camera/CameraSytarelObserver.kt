/*
 * Handles values for the camera screen in one of two modes, chosen by id. With id 0 each value is
 * a capture event that picks a navigation target. With any other id each value is a state whose
 * image path is loaded into the binding's help icon.
 */
package app.camera

import android.net.Uri
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.valviren.features.talvenex.cameraproctoring.CameraSytarelFragment
import java.io.File
import com.valviren.R
import com.valviren.features.talvenex.cameraproctoring.CameraSytarelFragmentDirections
import navigation.FragmentNavigation.navigateTo as navigate

internal class CameraSytarelObserver(
    private val fragment: CameraSytarelFragment,
    private val id: Int,
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (id) {
            0 -> {
                // The cast throws ClassCastException if an id-0 observer receives some other type.
                // PASSIVE and ACTIVE go through the shared navigation helper from the
                // cameraSytarel destination. STRICT opens the face-not-clear dialog directly on
                // the nav controller.
                when (value as CameraSytarelEvent) {
                    SytarelMode.PASSIVE -> navigate(
                        fragment,
                        R.id.cameraSytarel,
                        CameraSytarelFragmentDirections.actionCameraSytarelToTellaNoStart()
                    )
                    SytarelMode.ACTIVE -> {
                        navigate(
                            fragment,
                            R.id.cameraSytarel,
                            CameraSytarelFragmentDirections.actionCameraSytarelToCameraRuleFragment()
                        )
                    }
                    SytarelMode.STRICT -> {
                        fragment.findNavController()
                            .navigate(R.id.showFaceNotClearDialog)
                    }
                }
            }
            else -> {
                val loadState = value as CameraSytarelState
                // A non-null path becomes a file Uri for the icon. A null path sets a null Uri,
                // which clears any image left from an earlier capture.
                loadState.imagePath?.let { imagePath ->
                    val imageUri = Uri.fromFile(File(imagePath))
                    fragment.binding.helpIcon.setImageURI(imageUri)
                } ?: run {
                    fragment.binding.helpIcon.setImageURI(null)
                }
            }
        }
    }
}
