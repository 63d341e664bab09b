/*
 * Shows a no-title dialog whose layout is inflated with a theme taken from its navigation
 * arguments and bound to an ErrorViewModel state object. The state comes from a factory given this
 * dialog and is built on first use, which is when onCreateView assigns it to the binding.
 */
package com.valviren.features.sytarel.dialog

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.sytarel.ProblemDialogBinding
import app.sytarel.dialog.IHaveAProblemDialogArgs
import app.sytarel.dialog.ProblemDialogStateFactory
import app.ui.components.ErrorViewModel
import com.valviren.R

class IHaveAProblemDialog : DialogFragment() {

    /**
     * Read from the fragment's arguments on first access, which fails if no arguments were set.
     */
    private val viewModelDelegate: IHaveAProblemDialogArgs by navArgs()

    /**
     * The arguments under the name that the dialog's state (ScreenFactory's case 3) reads them by.
     */
    val args: IHaveAProblemDialogArgs get() = viewModelDelegate

    /**
     * Runs at construction, so the style is set before the dialog is created.
     */
    init {
        setStyle(STYLE_NO_TITLE, R.style.Theme_ESCore_PaddedDialog)
    }

    private val uiState: ErrorViewModel by lazy(ProblemDialogStateFactory(this))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val themedInflater = inflater.cloneInContext(
            ContextThemeWrapper(
                requireContext(),
                viewModelDelegate.themeId
            )
        )
        val binding: ProblemDialogBinding = DataBindingUtil.inflate(
            themedInflater,
            R.layout.dialog_i_have_a_problem,
            container,
            false
        )
        binding.viewState = uiState
        // Lets LiveData used by the layout update the views only while this dialog's view is
        // alive.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    // The button's action: closes the dialog through navigation, back to the screen that opened it.
    fun onDismiss() {
        // This no-argument function is separate from DialogFragment's onDismiss(DialogInterface),
        // so closing the dialog in other ways does not call it.
        findNavController().navigateUp()
    }
}
