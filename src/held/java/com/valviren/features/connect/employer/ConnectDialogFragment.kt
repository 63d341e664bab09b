/*
 * Runs an employer connection flow inside one dialog. onCreateView puts the code and name entry
 * layout into a FrameLayout container. onViewCreated then observes the ConnectViewModel, and later
 * states replace that container's content through TransitionManager scenes. Text watchers,
 * editor-action listeners, codeInputViewModel and connectTitle are public, and each binding gets
 * the fragment itself, which gives its layout access to them. resultCode starts as cancelled and
 * becomes RESULT_OK only once the success scene is shown, and onDismiss passes it to the target
 * fragment.
 */
package com.valviren.features.connect.employer

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.transition.Scene
import androidx.transition.TransitionManager
import com.valviren.app.connect.ConnectViewModelFactory
import com.valviren.app.connect.employer.ConnectError
import com.valviren.app.connect.employer.ConnectState
import com.valviren.app.connect.employer.ConnectViewModel
import com.valviren.core.ui.BoxedTextInputViewModel
import com.valviren.coreui.dialog.ErrorDialogFragment
import com.valviren.coreui.utils.hideKeyboard
import com.valviren.coreui.utils.showErrorDialog
import com.valviren.coreui.utils.showKeyboard
import com.valviren.features.R
import com.valviren.features.databinding.LayoutEmployerConnectBinding
import com.valviren.features.databinding.LayoutEmployerPermissionsBinding
import com.valviren.features.databinding.LayoutEmployerSuccessBinding
import com.google.android.material.textfield.TextInputLayout

internal class ConnectDialogFragment : DialogFragment() {
    init {
        // Set in the initializer so the style is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_ESConnect_Dialog)
    }

    // Result code reported to the target fragment when the dialog is dismissed.
    private var resultCode = Activity.RESULT_CANCELED

    /**
     * Scoped to this fragment; ConnectViewModelFactory receives the fragment itself.
     */
    private val viewModel by viewModels<ConnectViewModel>(factoryProducer = { ConnectViewModelFactory(this) })
    val connectTitle: CharSequence by lazy {
        val fullTitle = getString(R.string.employer_connect_title)
        val connectTextTitle = getString(R.string.employer_connect_title_color_text)
        // The coloured text must occur inside the full title, or indexOf gives -1 and setSpan
        // rejects the range. For example, a start of 11 and a length of 8 colour characters 11 up
        // to, but not including, 19.
        val indexConnectTextStart = fullTitle.indexOf(connectTextTitle)
        val indexConnectTextEnd = indexConnectTextStart + connectTextTitle.length
        val rid = R.attr.colorSecondary
        val resolvedColorSecondary = TypedValue().let {
            // resolveRefs is true, so a reference is followed until data holds the final value,
            // which is then used as the span colour.
            requireContext().theme.resolveAttribute(rid, it, true)
            it.data
        }
        SpannableStringBuilder(fullTitle).apply {
            setSpan(
                ForegroundColorSpan(resolvedColorSecondary),
                indexConnectTextStart,
                indexConnectTextEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Every edit of the code input lets the ViewModel re-evaluate the input.
     */
    private val codeTextWatcher = object : TextViewBindingAdapter.AfterTextChanged {
        override fun afterTextChanged(editor: Editable?) {
            viewModel.onInputChanged()
        }
    }

    // Consumes the action while the code is invalid, so focus stays on the code input.
    private val codeEditorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        return@OnEditorActionListener if (actionId == EditorInfo.IME_ACTION_NEXT) {
            // Only IME_ACTION_NEXT is checked. Returning true consumes the action so focus stays
            // put, and the InvalidCode state is posted for display.
            if (!viewModel.isCodeValid()) {
                viewModel.state.value = ConnectState.Input.InvalidCode()
                true
            } else false
        } else false
    }

    val nameTextWatcher = object : TextViewBindingAdapter.AfterTextChanged {
        override fun afterTextChanged(editor: Editable?) {
            // Clears any name error left by a failed Done, as soon as the user edits the name.
            requireView().findViewById<TextInputLayout>(R.id.til_name).error = null
            viewModel.onInputChanged()
        }
    }

    /**
     * On Done the name is checked before the code. An invalid name puts an error on til_name. An
     * invalid code posts InvalidCode. Only when both are valid is the keyboard hidden and connect
     * started. Done is always consumed.
     */
    val nameEditorActionListener = TextView.OnEditorActionListener { currentView, actionId, _ ->
        return@OnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (viewModel.isNameValid()) {
                if (viewModel.isCodeValid()) {
                    currentView.hideKeyboard()
                    viewModel.connect()
                } else {
                    viewModel.state.value = ConnectState.Input.InvalidCode()
                }
            } else {
                requireView().findViewById<TextInputLayout>(R.id.til_name).error =
                    getString(R.string.employer_connect_invalid_name)
            }
            true
        } else false
    }
    /**
     * Lazy because getString needs the fragment attached to a context. It is built on first
     * access, and visibility, errors and IME handling come from the ViewModel and the listeners
     * above.
     */
    val codeInputViewModel by lazy {
        BoxedTextInputViewModel(
            invalidationError = MutableLiveData(getString(R.string.employer_connect_invalid_code)),
            pattern = getString(R.string.employer_connect_input_hint),
            preventInputVisibilityLiveData = viewModel.isInputVisible,
            watcher = codeTextWatcher,
            editorActionListener = codeEditorActionListener,
            imeOptions = EditorInfo.IME_ACTION_NEXT,
            errorLiveData = viewModel.codeError
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The container stays the fragment's root view, and later scenes replace its children.
        val layout = inflater.inflate(R.layout.dialog_scene_container, container, false) as FrameLayout
        // attachToParent is true, so the connect layout is added directly into the container.
        LayoutEmployerConnectBinding.inflate(inflater, layout, true).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ConnectDialogFragment.viewModel
            fragment = this@ConnectDialogFragment
        }
        return layout
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Sent on every dismissal. The code is RESULT_CANCELED unless the success scene has been
        // shown. If there is no target fragment, nothing is sent.
        targetFragment?.onActivityResult(targetRequestCode, resultCode, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only Permissions and Success change the scene here. Other states are left to the
        // data-bound views.
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is ConnectState.Input.Permissions -> inflateConnectPermissions(state.user.entityTitle, state.user.entityName)
                is ConnectState.Result.Success -> inflateConnectSuccess(state.entityTitle)
            }
        })

        viewModel.errorEvent.observe(viewLifecycleOwner, Observer {
            // When the wrapper yields null, the observer shows nothing.
            val error = it.getContentIfNotHandled() ?: return@Observer
            // ConnectionFailed gets an empty title. Error kinds other than the two listed return
            // without showing a dialog.
            val errorDialog = when (error) {
                is ConnectError.ConnectionFailed -> ErrorDialogFragment.DialogData(
                    "",
                    getString(R.string.connect_dialog_error_dialog_message),
                    positiveButtonText = getString(R.string.connect_dialog_error_dialog_positive),
                    isCancelable = true
                )
                is ConnectError.Generic -> ErrorDialogFragment.DialogData(
                    getString(R.string.dialog_error_generic_title),
                    getString(R.string.dialog_error_generic_body),
                    positiveButtonText = getString(R.string.dialog_error_generic_btn_ok),
                    isCancelable = true
                )
                else -> return@Observer
            }
            showErrorDialog(errorDialog)
        })

        viewModel.isInputVisible.observe(viewLifecycleOwner, Observer {
            // A null value here throws rather than being treated as hidden.
            val visibility = requireNotNull(it)
            if (visibility) {
                // Looked up from the current root each time, so it finds whichever boxed input the
                // shown scene contains.
                val editText = view.findViewById<EditText>(R.id.boxed_text_input)
                editText.requestFocus()
                editText.showKeyboard()
            }
        })
    }

    private fun inflateConnectSuccess(client: String) {
        val root = LayoutEmployerSuccessBinding.inflate(LayoutInflater.from(requireContext())).apply {
            lifecycleOwner = viewLifecycleOwner
            fragment = this@ConnectDialogFragment
            entityTitle = client
        }.root
        // view is the FrameLayout returned by onCreateView. Going to the scene removes its
        // children and adds the success layout with a transition.
        TransitionManager.go(Scene(view as FrameLayout, root))
        // Set after the scene change, so any later dismissal reports success.
        resultCode = Activity.RESULT_OK
    }

    private fun inflateConnectPermissions(entityTitle: String, entityName: String) {
        val root = LayoutEmployerPermissionsBinding.inflate(LayoutInflater.from(requireContext())).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ConnectDialogFragment.viewModel
            fragment = this@ConnectDialogFragment
            this.entityName = entityName
            this.entityTitle = entityTitle
        }.root
        // Swaps the container's content for the permissions layout; resultCode is left unchanged.
        TransitionManager.go(Scene(view as FrameLayout, root))
    }
}
