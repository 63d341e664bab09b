/*
 * Hosts a lead form bound to a LeadFormViewModel, and its host context must be a
 * CompletionListener. The layout binding receives the view model and this fragment, and observers
 * on the form's events and field list drive the screen. When a new field list arrives, each
 * visible field is seeded from the navigation arguments' variable values or from its own default.
 * Submitting runs clear on the focused view and sends the user's response from the view model's
 * scope. Several public lazies, built by LeadFormLazyFactory with an integer kind, hold adapters,
 * decorations and the success state.
 */
package com.valviren.features.lorbenor.forms

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FormsItemDecoration
import app.adapter.ItemAdapter
import app.databinding.generated.DrawableIds
import app.databinding.generated.StringIds
import app.leadform.FormObserver
import app.leadform.LeadFormLazyFactory
import app.leadform.LeadFormViewModel
import app.leadform.LeadFormViewModelState
import app.leadform.ValsaVelFormArgs
import app.leadform.defaultValue
import app.leadform.getVisibleFields
import app.leadform.updateFieldVariableValue
import app.leadform.variableName
import app.leadform.variableValues
import app.leadform.sendUserResponse
import app.ui.components.ValsaVelFormUiState
import app.valsavel.binding.ValsaVelFormFragmentBinding
import com.valviren.features.lorbenor.CompletionListener
import com.valviren.features.lorbenor.ValsaVelDependencies
import com.valviren.ui.util.clear
import kotlinx.coroutines.launch

class ValsaVelFormFragment : Fragment() {
    private val navController by lazy { findNavController() }
    /**
     * Built by the same factory class as the view model factory, told apart only by the integer
     * passed with this fragment.
     */
    val argsLazy = lazy(LeadFormLazyFactory(this, 0))
    /**
     * Read lazily on first use; requireArguments throws IllegalStateException if the fragment was
     * created without arguments.
     */
    private val args by lazy { ValsaVelFormArgs.fromBundle(requireArguments()) }
    /**
     * The kind 1 factory instance is invoked and its result cast to ViewModelProvider.Factory when
     * the view model is first created.
     */
    val viewModel: LeadFormViewModel by viewModels { LeadFormLazyFactory(this, 1)() as ViewModelProvider.Factory }
    var completionListener: CompletionListener? = null
    private val valsaVelRepository by lazy { ValsaVelDependencies.valsaVelRepository }
    private val sittingRepository by lazy { ValsaVelDependencies.sittingRepository }
    private val valsaVelTracker by lazy { ValsaVelDependencies.valsaVelTracker }
    @JvmField val formLazy = lazy(LeadFormLazyFactory(this, 2))
    val errorLazy = lazy { ItemAdapter() }
    val progressLazy = lazy<RecyclerView.ItemDecoration> { FormsItemDecoration() }
    /**
     * Success screen state built once on first access: icon, its content description, title and
     * message, all as generated resource ids.
     */
    @JvmField val termsLazy = lazy {
        ValsaVelFormUiState(
            logoRes = DrawableIds.ic_success,
            logoContentDescriptionTextRes = StringIds.forms_success_logo_content_description,
            messageHeadLanguageKey = StringIds.forms_success_title,
            messageMainLanguageKey = StringIds.forms_success_message
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, so completionListener is set before any view callback of this
        // fragment runs.
        if (context !is CompletionListener) {
            throw RuntimeException(
                "Context ${context.javaClass.simpleName} must implement type CompletionListener"
            )
        }
        completionListener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view lifecycle owner makes the binding's LiveData expressions stop with the view;
        // the view model and this fragment are handed to the layout's expressions.
        val binding = ValsaVelFormFragmentBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ValsaVelFormFragment.viewModel
            fragment = this@ValsaVelFormFragment
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The form's events go to the form observer: a completed form returns the lead id to the host.
        viewModel.formEvent.observe(viewLifecycleOwner, FormObserver(this, 1))
        // Each new list of fields refills the form's adapter.
        viewModel.leadFormFlow.observe(viewLifecycleOwner, FormObserver(this, 0))
        // A second observer on the same events handles only the organic scheduled session case and
        // hands it to the host; any other state is ignored here.
        viewModel.formEvent.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LeadFormViewModelState.OnOrganicScheduledSession -> {
                    completionListener?.onOrganicScheduledSession()
                }

                else -> Unit
            }
        }
        viewModel.leadFormFlow.observe(viewLifecycleOwner) { flow ->
            flow.getVisibleFields().forEach {
                viewModel.updateFieldVariableValue(
                    fieldVariableName = it.variableName,
                    fieldVariableValue = args.variableValues[it.variableName] ?: it.defaultValue
                )
            }
        }
    }

    fun submitForm() {
        // Runs clear on the currently focused view before sending; with no view or no focus,
        // nothing is cleared.
        view?.findFocus()?.clear()
        with(viewModel) {
            // The with block supplies the view model as receiver; launched in its scope, the send
            // is not tied to this fragment's view and runs until the view model is cleared.
            viewModelScope.launch { sendUserResponse() }
        }
    }
}
