/*
 * Binds the certificate image picker dialog: header back and close icons, an image preview with an
 * icon over it, and generate, change and choose buttons. The view model's isLoading and photoUri
 * LiveData are observed under local fields 0 and 1. Their changes and the two setters set bits in
 * dirtyFlags. executeBindings uses those bits to switch which buttons are visible and to show the
 * chosen photo. Six IndexedClickListener instances route clicks by source id into handleClick,
 * which navigates back, launches upload or generation in the view model's scope, or asks the
 * fragment for camera permission.
 */
package app.binding6

import android.content.Context
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope

import com.valviren.features.certificatestore.certificategeneration.image.DialogCertificateImagePickerFragment
import com.valviren.mpp.domain.certificatestore.interactors.CertificateGenerationInteractor
import com.google.android.material.button.MaterialButton

import app.view.click.IndexedClickListener
import app.handler.ClickHandler
import certificate.navigation.CertificateGenerationViewModel
import certificate.navigation.generateCertificate
import certificate.navigation.isLoading
import certificate.navigation.uploadImage
import com.valviren.R
import kotlinx.coroutines.launch
import navigation.NavigationHelper

/**
 * The base binding receives seven views from mapped slots 1 to 7. Slots 8 to 11 come from
 * viewIdMap and are not passed on.
 */
internal class CertificateImagePickerBinding2 private constructor(root: View, bindings: Array<out Any?>) :
    CertificateImagePickerBinding(
        null,
        root,
        bindings[7] as MaterialButton,
        bindings[4] as ImageView,
        bindings[6] as MaterialButton,
        bindings[5] as MaterialButton,
        bindings[1] as ImageView,
        bindings[2] as ImageView,
        bindings[3] as AppCompatImageView
    ), ClickHandler {

    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 12, null, viewIdMap))

    /**
     * Bits: 1 is isLoading, 2 photoUri, 4 the fragment, 8 the view model and 16 a full invalidate.
     * The start value of -1 is replaced by invalidateAll in init.
     */
    @JvmField
    var dirtyFlags: Long = -1

    // The views and variables under the base's names: back and close are the header's icons, the rotate icon over
    // the preview turns the photo, save generates, cancel changes the photo, choose picks one.
    private val backButton get() = checkImage
    private val closeButton get() = closeCheckImage
    private val uploadImageButton get() = overlayIcon
    private val generateButton get() = saveButton
    private val changeImageButton get() = cancelButton
    private val pickImageButton get() = buttonChoose
    /**
     * These alias the base binding's variable fields, so the setters and handleClick share one
     * stored value.
     */
    private var fragment: DialogCertificateImagePickerFragment?
        get() = imagePickerFragment
        set(value) { imagePickerFragment = value }
    private var viewModel: CertificateGenerationViewModel?
        get() = imagePickerViewModel
        set(value) { imagePickerViewModel = value }

    @JvmField
    val changeImageListener: IndexedClickListener

    @JvmField
    val uploadImageListener: IndexedClickListener

    @JvmField
    val backListener: IndexedClickListener

    @JvmField
    val generateListener: IndexedClickListener

    @JvmField
    val pickImageListener: IndexedClickListener

    @JvmField
    val refreshListener: IndexedClickListener

    init {
        changeImageButton.tag = null
        uploadImageButton.tag = null
        generateButton.tag = null
        pickImageButton.tag = null
        backButton.tag = null
        closeButton.tag = null
        imagePreview.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        setRootTag(root)
        // Source ids are 1 back, 2 close, 3 upload, 4 choose, 5 generate and 6 change. handleClick
        // switches on them.
        changeImageListener = IndexedClickListener(6, 2, this)
        uploadImageListener = IndexedClickListener(3, 2, this)
        backListener = IndexedClickListener(1, 2, this)
        generateListener = IndexedClickListener(5, 2, this)
        pickImageListener = IndexedClickListener(4, 2, this)
        refreshListener = IndexedClickListener(2, 2, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            35 -> setImagePickerFragment(value as DialogCertificateImagePickerFragment?)
            101 -> setImagePickerViewModel(value as CertificateGenerationViewModel?)
            else -> return false
        }
        return true
    }

    override fun setImagePickerFragment(value: DialogCertificateImagePickerFragment?) {
        fragment = value
        // Bit 4 is in none of executeBindings' masks, so a new fragment alone changes no view. The
        // handlers read the fragment at click time.
        synchronized(this) { dirtyFlags = dirtyFlags or 4L }
        notifyPropertyChanged(35)
        requestRebind()
    }

    override fun setImagePickerViewModel(value: CertificateGenerationViewModel?) {
        viewModel = value
        synchronized(this) { dirtyFlags = dirtyFlags or 8L }
        notifyPropertyChanged(101)
        requestRebind()
    }

    /**
     * Handles local field 0, the isLoading registration, and sets bit 1.
     */
    fun onChangeLiveDataFlag(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                    return true
                }
            }
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeLiveDataFlag(fieldId)
            // Local field 1 is the photoUri registration, and a change there sets bit 2.
            1 -> {
                var changed = false
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 2L
                        changed = true
                    }
                }
                changed
            }
            else -> false
        }
    }

    override fun executeBindings() {
        var flags = synchronized(this) {
            val bits = dirtyFlags
            dirtyFlags = 0L
            bits
        }
        val model = viewModel
        var imageUri: Uri? = null
        var visibility = 0
        val pickImageVisibility: Int

        // 27 is 1+2+8+16: either LiveData changed, a new model was set, or everything was
        // invalidated.
        if (flags and 27L != 0L) {
            // 25 is 1+8+16, the inputs that decide button visibility.
            val loadingFlags = flags and 25L
            if (loadingFlags != 0L) {
                val loadingData = model?.isLoading
                updateLiveDataRegistration(0, loadingData)
                // A missing model or a null value counts as false.
                val loading = ViewDataBinding.safeUnbox(loadingData?.value)
                if (loadingFlags != 0L) {
                    flags = flags or (if (loading) 320L else 160L)
                }
                // Buttons for the selected image are shown while the pick button is hidden, and vice versa
                val shownVisibility = if (loading) View.VISIBLE else View.GONE
                // For example, loading true makes pickImageVisibility GONE and the other three
                // buttons VISIBLE. Loading false leaves the pick button VISIBLE (0) and hides the
                // other three.
                if (loading) {
                    visibility = View.GONE
                }
                pickImageVisibility = visibility
                visibility = shownVisibility
            } else {
                // Stays at 0 when visibility is not recomputed. The visibility writes below are
                // skipped in that case as well, because they use the same mask.
                pickImageVisibility = 0
            }
            // 26 is 2+8+16, the inputs that decide the preview image.
            if (flags and 26L != 0L) {
                val photoUri = model?.photoUri
                updateLiveDataRegistration(1, photoUri)
                if (photoUri != null) {
                    imageUri = photoUri.value
                }
            }
        } else {
            pickImageVisibility = 0
        }

        // Listeners are attached only on a full invalidate.
        if (flags and 16L != 0L) {
            changeImageButton.setOnClickListener(changeImageListener)
            uploadImageButton.setOnClickListener(uploadImageListener)
            generateButton.setOnClickListener(generateListener)
            pickImageButton.setOnClickListener(pickImageListener)
            backButton.setOnClickListener(backListener)
            closeButton.setOnClickListener(refreshListener)
        }

        if (flags and 25L != 0L) {
            changeImageButton.visibility = visibility
            uploadImageButton.visibility = visibility
            generateButton.visibility = visibility
            pickImageButton.visibility = pickImageVisibility
        }

        if (flags and 26L != 0L) {
            // imageUri stays null when there is no model or no LiveData, and that null is passed
            // to the preview unchanged.
            imagePreview.setImageURI(imageUri)
        }
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 16L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Source 1 pops one back stack entry. Source 2 pops back to the certificate generation graph
     * with inclusive set to true.
     */
    override fun handleClick(sourceId: Int, view: View?) {
        when (sourceId) {
            1 -> {
                val currentFragment = fragment
                if (currentFragment != null) {
                    NavigationHelper.navController(currentFragment).popBackStack()
                }
            }
            2 -> {
                val currentFragment = fragment
                if (currentFragment != null) {
                    NavigationHelper.navController(currentFragment)
                        .popBackStack(R.id.certificate_generation_nav_graph, true)
                }
            }
            3 -> {
                val currentViewModel = viewModel
                // Upload needs a view model, the clicked view's context for its content resolver,
                // and a current photo URI. If any of these is missing the click does nothing.
                if (currentViewModel != null && view != null) {
                    val context: Context? = view.context
                    if (context != null) {
                        val resolver = context.contentResolver
                        val uri = currentViewModel.photoUri.value
                        if (uri != null) {
                            // Launched in viewModelScope, so the upload belongs to the view
                            // model's lifetime rather than the view's.
                            currentViewModel.viewModelScope.launch {
                                currentViewModel.uploadImage(resolver, uri)
                            }
                        }
                    }
                }
            }
            // The choose button and the change button (source 6) both make the same camera
            // permission request.
            4 -> fragment?.requestCameraPermission()
            5 -> {
                val currentViewModel = viewModel
                if (currentViewModel != null) {
                    val filePath = currentViewModel.certificateFilePath.value
                    val fileName = currentViewModel.certificateFileName.value
                    // Generation needs both the file path and the file name. If either is null
                    // nothing is launched.
                    if (filePath != null && fileName != null) {
                        val request = CertificateGenerationInteractor.CertificateImageFileData(fileName = fileName, filePath = filePath)
                        currentViewModel.viewModelScope.launch {
                            currentViewModel.generateCertificate(request)
                        }
                    }
                }
            }
            6 -> fragment?.requestCameraPermission()
        }
    }

    companion object {
        @JvmField
        val viewIdMap = SparseIntArray().apply {
            put(R.id.image_picker_guideline_start, 8)
            put(R.id.image_picker_guideline_end, 9)
            put(R.id.container_header, 10)
            put(R.id.tv_product_name, 11)
        }
    }
}
