/*
 * Shows an untitled dialog in the padded dialog theme whose only button dismisses it. The layout
 * is inflated detached, and its binding follows the view lifecycle.
 */
package com.valviren.features.authentication.auth.email.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.bindingkeys.StyleResources
import app.databinding.onboarding.ButtonBindingBase

class ForgotPasswordConfirmationDialogFragment : DialogFragment() {

    init {
        setStyle(STYLE_NO_TITLE, StyleResources.Theme_ESCore_PaddedDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the context's own inflater, no parent and no attachment, so the dialog
        // attaches the returned root itself.
        val binding = ButtonBindingBase.inflate(
            LayoutInflater.from(requireContext()),
            null,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setClickListener { dismiss() }
        return binding.root
    }
}
