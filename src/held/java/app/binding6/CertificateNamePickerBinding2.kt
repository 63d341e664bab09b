/*
 * Binds the certificate name picker dialog, which has a name field, a save button and a close
 * area. Setting the fragment or the view model sets a bit in dirtyFlags and requests a rebind.
 * executeBindings then copies the view model's certificate name into the field and attaches the
 * fragment's focus and text-watcher handlers. Clicks return through two IndexedClickListener
 * instances into onClick: source 1 leaves the generation graph, and source 2 either starts
 * generation or shows an error.
 */
package app.binding6

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.databinding.ViewDataBinding

import com.valviren.features.certificatestore.certificategeneration.name.DialogCertificateNamePickerFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import app.certificate3.CertificateViewModel
import app.defaults.DispatchEditorListener
import app.nfc.NameValidator
import app.view.click.IndexedClickListener
import callback.ClickHandler
import certificatestore.R
import editor.ByteBoolConverter
import listener.ViewCallback
import navigation.NavigationHelper
import strings.StringUtils
import textbinding.TextBindingAdapter

/**
 * The base binding receives the submit button, the name field and its layout from mapped slots 3,
 * 2 and 6. Slot 6 comes from the til_name entry in viewIdMap.
 */
class CertificateNamePickerBinding2 private constructor(root: View, bindings: Array<out Any?>) :
    CertificateNamePickerBinding(
        null,
        root,
        bindings[3] as MaterialButton,
        bindings[2] as TextInputEditText,
        bindings[6] as TextInputLayout
    ), ClickHandler {

    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 7, null, viewIdMap))

    @JvmField
    val errorListener = ViewCallback(this, 10)

    /**
     * Pending-change bits: 1 is the observed name LiveData, 2 the fragment, 4 the view model and 8
     * a full invalidate. The start value of -1 is replaced by invalidateAll in init.
     */
    @JvmField
    var dirtyFlags: Long = -1

    @JvmField
    val closeContainer: FrameLayout

    @JvmField
    val backListener: IndexedClickListener

    @JvmField
    val saveListener: IndexedClickListener

    init {
        submitButton.tag = null
        nameInput.tag = null
        (bindings[0] as LinearLayout).tag = null
        closeContainer = bindings[1] as FrameLayout
        closeContainer.tag = null
        setRootTag(root)
        // The first argument is the source id handed back to onClick: 1 for the close area and 2
        // for the save button.
        backListener = IndexedClickListener(1, 2, this)
        saveListener = IndexedClickListener(2, 2, this)
        // Leaves only bit 8 set, so the first pass attaches the listeners and runs both the name
        // branch and the fragment branch.
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            35 -> setNamePickerFragment(value as DialogCertificateNamePickerFragment?)
            101 -> setNamePickerViewModel(value as CertificateViewModel?)
            else -> return false
        }
        return true
    }

    override fun setNamePickerFragment(value: DialogCertificateNamePickerFragment?) {
        fragment = value
        synchronized(this) { dirtyFlags = dirtyFlags or 2L }
        notifyPropertyChanged(35)
        requestRebind()
    }

    override fun setNamePickerViewModel(value: CertificateViewModel?) {
        viewModel = value
        synchronized(this) { dirtyFlags = dirtyFlags or 4L }
        notifyPropertyChanged(101)
        requestRebind()
    }

    /**
     * Only local field 0 with field id 0 sets bit 1. Local field 0 is the name LiveData registered
     * in executeBindings. Any other pair reports no change.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                var changed = false
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1L
                        changed = true
                    }
                }
                changed
            }
            else -> false
        }
    }

    override fun executeBindings() {
        // The bits are read and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass.
        val flags = synchronized(this) {
            val bits = dirtyFlags
            dirtyFlags = 0L
            bits
        }
        val currentFragment = fragment
        val model = viewModel
        // Mask 10 is bits 2 and 8, meaning a new fragment or a full invalidate.
        val fragmentFlags = flags and 10L
        var resolvedName: String? = null
        val validator: NameValidator?
        val focus: DispatchEditorListener?

        if (fragmentFlags != 0L && currentFragment != null) {
            validator = currentFragment.hint
            focus = currentFragment.customStroke
        } else {
            // With no fragment both values stay null, and the nulls are still passed to the
            // adapters below.
            focus = null
            validator = null
        }
        // Mask 13 is bits 1, 4 and 8. For example, a new view model sets bit 4, so the name is
        // re-registered and re-read while the fragment branch is skipped.
        val nameFlags = flags and 13L
        if (nameFlags != 0L) {
            val nameState = model?.certificateNameLiveData
            // Registering under id 0 again moves observation to the current model's LiveData, or
            // to null when there is no model.
            updateLiveDataRegistration(0, nameState)
            if (nameState != null) {
                resolvedName = nameState.value
            }
        }

        // onClick reads fragment at click time, so the listeners are attached only on a full
        // invalidate.
        if (flags and 8L != 0L) {
            submitButton.setOnClickListener(saveListener)
            closeContainer.setOnClickListener(backListener)
        }

        if (nameFlags != 0L) {
            TextBindingAdapter.setText(nameInput, resolvedName)
        }

        if (fragmentFlags != 0L) {
            ByteBoolConverter.setFocusListener(nameInput, focus)
            TextBindingAdapter.setTextWatcher(nameInput, validator, errorListener)
        }
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 8L }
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

    companion object {
        @JvmField
        val viewIdMap = SparseIntArray().apply {
            put(R.id.container_header, 4)
            put(R.id.tv_product_name, 5)
            put(R.id.til_name, 6)
        }
    }

    override fun onClick(sourceId: Int, view: View?) {
        when (sourceId) {
            1 -> {
                val dialog = fragment
                if (dialog != null) {
                    // Calls u on the fragment's nav controller with the generation graph id and
                    // true. Nothing happens when no fragment is set.
                    NavigationHelper.findNavController(dialog).u(R.id.certificate_generation_nav_graph, true)
                }
            }
            2 -> {
                val dialog = fragment ?: return
                // Reads the name from the fragment's own view model rather than the bound
                // viewModel variable. A null name is treated the same as a blank one.
                val typedName = dialog.viewModel.certificateNameLiveData.value as CharSequence?
                if (typedName != null && !StringUtils.isBlank(typedName)) {
                    dialog.viewModel.startCertificateGeneration()
                } else {
                    // Empty or blank name: show the error on the input instead of continuing
                    val binding = dialog.binding
                    val errorText = dialog.resources.getString(R.string.certificate_generation_name_picker_error_text)
                    binding.nameInputLayout.error = errorText
                }
            }
        }
    }
}
