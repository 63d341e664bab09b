/*
 * Shows a no-title dialog whose content comes from its navigation arguments. The binding receives
 * a DialogContent built from those arguments and the fragment's dismiss, so the layout can read
 * the values and close the dialog itself.
 */
package com.valviren.features.dashboard.dialogs.notcertifiablesitting

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.components.DialogContent
import com.valviren.R
import app.dashboard.databinding.BaseConstraintBinding
import app.skilltype.SittingNotCertifiableDialogFragmentArgs
import org.koin.android.ext.android.get

class SittingNotCertifiableDialogFragment : DialogFragment() {
    /**
     * Lazy, so the arguments are read only when onCreateView binds this. By then the fragment has
     * its arguments bundle, which navArgs requires.
     */
    private val viewState by lazy { DialogContent(viewModel, ::dismiss) }
    private val viewModel by navArgs<SittingNotCertifiableDialogFragmentArgs>()
    private val dialogNavigator by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<DialogNavigator>() }

    /**
     * The style has to be set before the dialog is created, so the constructor is the earliest
     * safe point.
     */
    init {
        setStyle(STYLE_NO_TITLE, R.style.Theme_ESCore_PaddedDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Inflated with the fragment's own layout inflater rather than the one passed in
        val view: View = DataBindingUtil.inflate<BaseConstraintBinding>(
            layoutInflater, R.layout.dialog_sitting_not_certifiable, container, false,
        ).apply {
            setViewModel(viewState)
            // Ties the binding's LiveData observation to the view's lifecycle rather than the
            // fragment's.
            lifecycleOwner = viewLifecycleOwner
        }.root
        return view
    }
}
