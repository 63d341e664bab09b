package com.valviren.features.lorbenor.forms

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.leadform.LeadFormViewModel
import app.leadform.LeadFormViewModelState
import app.valsavel.binding.ValsaVelFormFragmentBinding
import com.valviren.features.lorbenor.CompletionListener
import com.valviren.features.lorbenor.ValsaVelDependencies
import com.valviren.ui.util.clear
import kotlinx.coroutines.launch

/**
 * Hosts the lead form; the host must implement CompletionListener, and field values from the
 * navigation args take precedence over field defaults.
 */
class ValsaVelFormFragment : Fragment() {
    private val navController by lazy { findNavController() }
    private val args by lazy { ValsaVelFormFragmentArgs.fromBundle(requireArguments()) }
    private val viewModel: LeadFormViewModel by viewModels { LeadFormViewModel.Factory(args) }
    private var completionListener: CompletionListener? = null
    private val valsaVelRepository by lazy { ValsaVelDependencies.valsaVelRepository }
    private val sittingRepository by lazy { ValsaVelDependencies.sittingRepository }
    private val valsaVelTracker by lazy { ValsaVelDependencies.valsaVelTracker }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing fast on attach surfaces a wrong host at once instead of silently dropping the
        // completion callback later.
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
        // The binding is not kept in a field, so nothing here holds the view past its lifecycle.
        val binding = ValsaVelFormFragmentBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ValsaVelFormFragment.viewModel
            fragment = this@ValsaVelFormFragment
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the organic scheduled session state is forwarded to the host; every other state is
        // ignored here.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LeadFormViewModelState.OnOrganicScheduledSession -> {
                    completionListener?.onOrganicScheduledSession()
                }

                else -> Unit
            }
        }
        // Each new flow re-seeds every visible field, so a value from the args wins over the
        // field's default value.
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
        // Clearing focus first lets the focused input drop focus before the response is sent.
        view?.findFocus()?.clear()
        with(viewModel) {
            viewModelScope.launch { sendUserResponse() }
        }
    }
}
