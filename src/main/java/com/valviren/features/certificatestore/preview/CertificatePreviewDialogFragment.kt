/*
 * Shows a title-less dialog with start and later buttons; each one closes the dialog and then
 * calls the view model it shares with the parent fragment, either to open the preview certificate
 * file or to show the certificate dialog.
 */
package com.valviren.features.certificatestore.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.bindingkeys.StyleResources as StyleIds
import app.binding6.CertificateStartBinding

class CertificatePreviewDialogFragment : DialogFragment() {

    /**
     * Taken from the parent fragment's ViewModelStore so it is the parent's own instance;
     * requireParentFragment throws if this dialog has no parent fragment.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(requireParentFragment())[CertificateStoreViewModel::class.java]
    }

    init {
        setStyle(STYLE_NO_TITLE, StyleIds.Theme_ESCore_PaddedDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return CertificateStartBinding.inflate(inflater, container, false).apply {
            // Specify the fragment as the lifecycle owner
            lifecycleOwner = viewLifecycleOwner
            btnStart.setOnClickListener {
                dismiss()
                viewModel.onOpenPreviewCertificateFile()
            }
            btnLater.setOnClickListener {
                dismiss()
                viewModel.onShowCertificateDialog()
            }
        }.root
    }
}
