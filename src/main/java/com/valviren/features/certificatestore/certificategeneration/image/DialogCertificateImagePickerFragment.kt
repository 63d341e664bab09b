/*
 * Lets the user take a certificate photo with the camera and keeps the results in the shared
 * CertificateGenerationViewModel. requestCameraPermission is public, and the fragment itself is
 * handed to the layout binding. It either launches the camera at once or asks for the CAMERA
 * permission, whose answer returns through onRequestPermissionsResult. launchCamera creates a temp
 * file, stores its name, path and FileProvider uri in the view model, and hands the uri to the
 * TakePicture launcher registered in onCreate. handleCameraResult then passes the stored uri to
 * postfixImageWorker, or shows a toast and clears all three fields.
 */
package com.valviren.features.certificatestore.certificategeneration.image

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.valviren.R
import app.binding6.CertificateImagePickerBinding
import app.ui.util.createImageFile as createTempFileForImage
import certificate.navigation.CertificateGenerationViewModel
import certificate.navigation.DialogCertificateImagePickerFragmentArgs
import certificate.navigation.ImagePickerEventObserver
import certificate.navigation.ImagePickerStateObserver
import certificate.navigation.logger
import certificate.navigation.postfixImageWorker
import app.core.model.CrashReportingProvider as ErrorLogger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.support.util.AppUtils
import java.io.IOException

internal class DialogCertificateImagePickerFragment : DialogFragment() {

  companion object {
    /**
     * Request code sent with requestPermissions and matched in onRequestPermissionsResult; results
     * with any other code are ignored.
     */
    private const val RC_CAMERA = 9999
  }

  /**
   * Set in init so the style is in place before the dialog is created.
   */
  init {
    setStyle(
      STYLE_NO_TITLE,
      R.style.Theme_ESCore_PaddedDialog
    )
  }

  private val viewModel by navArgs<DialogCertificateImagePickerFragmentArgs>()

  private val errorLogger: ErrorLogger by inject()

  /**
   * Koin lazy delegate; the binding, the observers and the camera code all reach the same instance
   * through value.
   */
  private val viewModelDelegate: Lazy<CertificateGenerationViewModel> =
    viewModel()

  /**
   * Assigned in onCreate; calling launch before that throws UninitializedPropertyAccessException.
   */
  private lateinit var takePictureRequest: ActivityResultLauncher<Uri>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registration happens here because registerForActivityResult must be called before the
    // fragment reaches STARTED, not at click time.
    takePictureRequest = registerForActivityResult(
      ActivityResultContracts.TakePicture()
    ) { success ->
      handleCameraResult(success)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? =
    CertificateImagePickerBinding.inflate(
      inflater,
      container,
      false
    ).apply {
      // A lifecycle owner lets LiveData expressions in the layout update themselves.
      lifecycleOwner = this@DialogCertificateImagePickerFragment
      imagePickerFragment = this@DialogCertificateImagePickerFragment
      imagePickerViewModel = viewModelDelegate.value
    }.root

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    when (requestCode) {
      RC_CAMERA -> {
        // An empty grantResults array comes from a cancelled request and is treated like a denial.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          launchCamera()
        } else {
          AppUtils.showToastShort(
            this,
            "Please provide camera permission"
          )
        }
      }
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(
      view,
      savedInstanceState
    )
    with(viewModelDelegate.value) {
      // Both observers are tied to the view lifecycle, so they stop with the view and are not
      // stacked when the view is recreated.
      uiState.observe(viewLifecycleOwner, ImagePickerStateObserver(this@DialogCertificateImagePickerFragment))
      progress.observe(viewLifecycleOwner, ImagePickerEventObserver(this@DialogCertificateImagePickerFragment))
    }
  }

  private fun handleCameraResult(success: Boolean) {
    with(viewModelDelegate.value) {
      if (success) {
        // If no uri was stored, the elvis return leaves the whole function without calling
        // postfixImageWorker.
        postfixImageWorker(requireContext().contentResolver, preRotationPhotoUri.value ?: return)
      } else {
        val errorMessage = getString(R.string.image_picker_camera_open_error)
        Toast.makeText(
            requireContext().applicationContext,
            errorMessage,
            Toast.LENGTH_SHORT
        ).show()
        // Clearing all three fields keeps the view model from pointing at a file the camera never
        // filled.
        certificateFileName.value = null
        certificateFilePath.value = null
        preRotationPhotoUri.value = null
      }
    }
  }

  fun requestCameraPermission() {
    // When this returns true the camera starts at once; otherwise the permission answer comes back
    // with RC_CAMERA.
    if (com.bumptech.glide.d_2.y(requireActivity().application)) {
      launchCamera()
    } else {
      requestPermissions(arrayOf(Manifest.permission.CAMERA), RC_CAMERA)
    }
  }

  private fun launchCamera() {
    with(viewModelDelegate.value) {
      val context = requireContext()
      // The camera writes into a temporary file exposed through the app's FileProvider
      val photoUri: Uri? = try {
        // If file creation throws IOException, none of the three view model fields is set and
        // photoUri becomes null.
        val file = createTempFileForImage(context)
        certificateFileName.value = file.name
        certificateFilePath.value = file.path
        // The authority is the app_authority format string filled with the package name, and it
        // must match the FileProvider declared for the app.
        FileProvider.getUriForFile(
          context,
          context.resources.getString(R.string.app_authority, context.packageName),
          file
        ).also { uri -> preRotationPhotoUri.value = uri }
      } catch (error: IOException) {
        logger.logNonFatalEvent(null, error)
        Log.e("ImagePicker", "createTempFileForImage failure", error)
        null
      }
      if (photoUri != null) {
        try {
          // A failing launch, for example with no camera app present, goes through
          // handleCameraResult(false), so the stored fields are cleared as for a cancelled
          // capture.
          takePictureRequest.launch(photoUri)
        } catch (error: Throwable) {
          errorLogger.logNonFatalEvent(null, error)
          handleCameraResult(false)
        }
      } else {
        // Reached only when the temp file or its uri could not be created.
        AppUtils.showToastShortResource(this@DialogCertificateImagePickerFragment, R.string.image_picker_camera_file_create_error)
      }
    }
  }

}
