/*
 * A non-cancelable frameless dialog binds one DeveloperOptionsViewModel2 to six model slots of its
 * layout and a DeveloperOptionsSharedViewModel to the page slot. It also binds four click
 * listeners that differ only by case number. After the view exists, it observes the view models'
 * LiveData. One-off events navigate to the password dialog, dismiss, pop the back stack or copy
 * text to the clipboard. Messages and errors become short toasts, and the remaining streams go to
 * DeveloperOptionsObserver by case. Both view models are activity-scoped, so their state outlives
 * this dialog.
 */
package com.valviren.developermenu

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.dashboard.binding.DeveloperOptionsDialogBinding
import com.valviren.R
import developeroptions.DeveloperOptionsClickListener
import developeroptions.DeveloperOptionsInjector
import developeroptions.DeveloperOptionsObserver
import developeroptions.DeveloperOptionsSharedViewModel
import developeroptions.DeveloperOptionsViewModel2
import navigation.NavigationEventBus
import navigation.ValsaVelNavigator

class DeveloperOptionsDialogFragment : DialogFragment() {

    init {
        // frameless dialog using the app's dialog style resource
        setStyle(DialogFragment.STYLE_NO_FRAME, 2132083547)
        // Back presses and outside touches do not close the dialog, so closing goes through the
        // dismiss() and popBackStack() paths below.
        isCancelable = false
    }

    /**
     * With the activity as owner, every fragment that requests this class the same way gets the
     * same instance. The instance survives this dialog being dismissed and reopened.
     */
    private val sharedViewModel by viewModels<DeveloperOptionsSharedViewModel>(
        ownerProducer = { requireActivity() }
    ) { DeveloperOptionsInjector.viewModelFactory }

    /**
     * The lookup is lazy, so requireContext() is first called on the first copy, when the fragment
     * is attached, not at construction, when it would throw.
     */
    private val clipboardManager by lazy {
        requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    private val viewModel by viewModels<DeveloperOptionsViewModel2>(
        ownerProducer = { requireActivity() }
    ) { DeveloperOptionsInjector.viewModelFactory }

    /**
     * findNavController() needs the fragment to be inside a nav host. Being lazy, it resolves on
     * the first event and is then cached.
     */
    private val navController by lazy { findNavController() }

    /**
     * One observer serves both the message stream and the errors stream. Null values are skipped,
     * so clearing a message to null shows no empty toast.
     */
    private val messageObserver = Observer<String?> { message ->
        if (message != null) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    /** The app's navigator, for the sandbox button (DeveloperOptionsClickListener's case 0). */
    @Suppress("UNCHECKED_CAST")
    internal val valsaVelNavigator = lazy(DeveloperOptionsInjector(this, 0)) as Lazy<ValsaVelNavigator>

    /** The developer options' navigator, for DeveloperOptionsObserver's score display (DeveloperOptionsInjector's case 1). */
    @Suppress("UNCHECKED_CAST")
    internal val navigationEventBus = lazy(DeveloperOptionsInjector(this, 1)) as Lazy<NavigationEventBus>

    internal lateinit var binding: DeveloperOptionsDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_developer_options,
            container,
            false
        )
        binding.apply {
            this.lifecycleOwner = viewLifecycleOwner
            // The same view model fills all six model variables, so every section of the layout
            // reads and writes one shared state.
            this.setEditModel(this@DeveloperOptionsDialogFragment.viewModel)
            this.setOptionModel(this@DeveloperOptionsDialogFragment.viewModel)
            this.setDetailModel(this@DeveloperOptionsDialogFragment.viewModel)
            this.setCategoryModel(this@DeveloperOptionsDialogFragment.viewModel)
            this.setNoteModel(this@DeveloperOptionsDialogFragment.viewModel)
            this.setAmountModel(this@DeveloperOptionsDialogFragment.viewModel)
            // The integer picks which action the one listener class performs: 2 for date, 3 for
            // time, 1 for save and 0 for delete, as set on the matching setters.
            this.setDateListener(DeveloperOptionsClickListener(this@DeveloperOptionsDialogFragment, 2))
            this.setTimeListener(DeveloperOptionsClickListener(this@DeveloperOptionsDialogFragment, 3))
            this.setSaveListener(DeveloperOptionsClickListener(this@DeveloperOptionsDialogFragment, 1))
            this.setDeleteListener(DeveloperOptionsClickListener(this@DeveloperOptionsDialogFragment, 0))
            // The page variable comes from the shared view model, not from
            // DeveloperOptionsViewModel2.
            this.setPageModel(this@DeveloperOptionsDialogFragment.sharedViewModel)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These two dropdowns get adapters that hold a Context, so they are detached once the view
        // is gone.
        binding.selectionInput.setAdapter(null as ArrayAdapter<String>?)
        binding.optionInput.setAdapter(null as ArrayAdapter<String>?)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Plain Observers get the latest value again whenever a new view subscribes. EventObserver
        // wraps the dismiss and close handling instead.
        viewModel.passwordRequiredEvent.observe(
            viewLifecycleOwner,
            Observer {
                // The password dialog opens as a new destination on top, so this dialog stays on
                // the back stack beneath it.
                navController.navigate(R.id.developerOptionsPasswordDialog)
            }
        )
        viewModel.dismissEvent.observe(
            viewLifecycleOwner,
            EventObserver<Unit> {
                // dismiss() closes this DialogFragment directly, while closeEvent below pops the
                // nav controller's back stack.
                dismiss()
            }
        )
        sharedViewModel.closeEvent.observe(
            viewLifecycleOwner,
            EventObserver<Unit> {
                navController.popBackStack()
            }
        )
        viewModel.copyToClipboardEvent.observe(
            viewLifecycleOwner,
            Observer<String> { text ->
                val clip = ClipData.newPlainText(
                    "Sitting",
                    text
                )
                // setPrimaryClip replaces whatever the clipboard held. The clip's label is
                // "Sitting" and its text is the emitted string.
                clipboardManager.setPrimaryClip(clip)
            }
        )
        // Shared messages and this view model's errors both end up as Toast.LENGTH_SHORT toasts
        // through messageObserver.
        sharedViewModel.message.observe(viewLifecycleOwner, messageObserver)
        viewModel.errors.observe(
            viewLifecycleOwner,
            messageObserver
        )
        // The view model's outcomes, the country and assessment type dropdowns' names and the writing switch
        // (DeveloperOptionsObserver's cases)
        viewModel.loading.observe(viewLifecycleOwner, DeveloperOptionsObserver(this, 0))
        // Each stream gets its own DeveloperOptionsObserver, and the case number (0 to 3) decides
        // how that observer handles the stream.
        viewModel.sittingTypes.observe(viewLifecycleOwner, DeveloperOptionsObserver(this, 1))
        viewModel.writingEnabled.observe(viewLifecycleOwner, DeveloperOptionsObserver(this, 2))
        viewModel.notices.observe(viewLifecycleOwner, DeveloperOptionsObserver(this, 3))
        // The backend URLs as the URL input's dropdown (the held MultiActionFunction's case 2)
        viewModel.locales.observe(viewLifecycleOwner) { urls ->
            binding.detailInput.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, urls))
        }
    }
}
