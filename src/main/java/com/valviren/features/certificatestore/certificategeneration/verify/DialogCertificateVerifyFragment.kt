/*
 * Shows a padded, title-less dialog bound to a CertificateVerifyViewModel that is built for the
 * order id carried in the navigation arguments. The dialog closes itself on any value from the
 * view model's eventsState.
 */
package com.valviren.features.certificatestore.certificategeneration.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.core.os.bundleOf
import app.binding6.CardActionBinding as DialogCertificateVerifyBinding
import app.certificate.images.CertificateVerifyViewModel
import app.certificate.images.CertificateVerifyViewModelFactory
import app.certificate.images.DialogCertificateVerifyFragmentArgs
import com.valviren.R

class DialogCertificateVerifyFragment : DialogFragment() {
    private val viewModel by
        viewModels<CertificateVerifyViewModel> { CertificateVerifyViewModelFactory(this, bundleOf(CertificateVerifyViewModelFactory.KEY_ORDER_ID to activityViewModel.orderId)) }

    private val activityViewModel by navArgs<DialogCertificateVerifyFragmentArgs>()

    init {
        setStyle(STYLE_NO_TITLE, R.style.Theme_ESCore_PaddedDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogCertificateVerifyBinding.inflate(inflater, container, false)
        // Setting the view lifecycle owner lets LiveData bound in the layout update the views only
        // while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setItem(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.eventsState.observe(viewLifecycleOwner) {
            // The emitted value is ignored: every event, whatever its content, dismisses the
            // dialog.
            dismiss()
        }
    }
}
