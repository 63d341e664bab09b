package app.binding6

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.navigation.fragment.NavHostFragment
import app.certificate3.CertificateViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valviren.R
import com.valviren.features.certificatestore.certificategeneration.name.DialogCertificateNamePickerFragment

/**
 * Binding of dialog_certificate_generation_name_picker (written from `CertificateNamePickerBinding2`, held): the close
 * button leaves the generation's graph, the next button starts the generation for a non-blank name or puts the error
 * on the name field, and the name fields take the fragment's editor and focus listeners.
 */
internal class CertificateNamePickerBindingImpl(bindingComponent: DataBindingComponent?, root: View) : CertificateNamePickerBinding(
    bindingComponent,
    root,
    root.requireViewById<MaterialButton>(R.id.button_next),
    root.requireViewById<TextInputLayout>(R.id.first_name_input).editText as TextInputEditText,
    root.requireViewById(R.id.first_name_input),
    root.requireViewById(R.id.first_name_input),
    root.requireViewById(R.id.last_name_input),
) {
    private val closeContainer: View = root.requireViewById(R.id.container_header)
    private var dirty = true

    init {
        root.tag = null
        setRootTag(root)
        closeContainer.setOnClickListener {
            fullNamePickerFragment?.let { NavHostFragment.findNavController(it).popBackStack(R.id.certificate_generation_nav_graph, true) }
        }
        buttonNext.setOnClickListener {
            val model = fullNamePickerViewModel ?: return@setOnClickListener
            // The name is taken as the fields show it, as the fragment's Done and focus listeners take it.
            model.onNameChange(firstNameInput.editText?.text?.toString(), lastNameInput.editText?.text?.toString())
            if (!model.certificateNameLiveData.value.isNullOrBlank()) {
                model.startCertificateGeneration()
            } else {
                firstNameInput.error = root.resources.getString(R.string.certificate_generation_name_picker_error_text)
            }
        }
    }

    override fun setNamePickerFragment(namePickerFragment: DialogCertificateNamePickerFragment?) {
        fullNamePickerFragment = namePickerFragment
        invalidateAll()
    }

    override fun setNamePickerViewModel(namePickerViewModel: CertificateViewModel?) {
        fullNamePickerViewModel = namePickerViewModel
        invalidateAll()
    }

    override fun executeBindings() {
        synchronized(this) { dirty = false }
        val fragment = fullNamePickerFragment
        for (input in listOf(firstNameInput, lastNameInput)) {
            input.editText?.setOnEditorActionListener(fragment?.nameChangeListener)
            input.editText?.onFocusChangeListener = fragment?.nameFocusListener
        }
        val enabled = fullNamePickerViewModel?.nameButtonEnabledLiveData
        updateLiveDataRegistration(0, enabled)
        buttonNext.isEnabled = enabled?.value == true
    }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    // The next button's switch (local field 0) changed.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        synchronized(this) { dirty = true }
        return true
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
