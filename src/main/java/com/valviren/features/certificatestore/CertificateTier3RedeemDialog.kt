/*
 * Title-less dialog that inflates the tier 3 redeem layout, attaches RedeemTier3ClickListener as
 * the perk click listener, and shows the body text with its email part set in bold.
 */
package com.valviren.features.certificatestore

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ralletro.RedeemTier3ClickListener
import com.valviren.R.string as ImagePickerStrings
import app.binding.keys.LayoutIds
import com.valviren.R.style as StyleIds
import app.binding6.PerkDescriptionBinding

internal class CertificateTier3RedeemDialog : DialogFragment() {

    init {
        // Calls setStyle from init so the style is in place before the dialog is created; setStyle
        // has no effect once the dialog exists.
        setStyle(
            STYLE_NO_TITLE,
            StyleIds.Theme_ESCore_PaddedDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<PerkDescriptionBinding>(
            inflater,
            LayoutIds.dialog_certificate_redeem_tier3,
            container,
            false,
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            onPerkClickListener = RedeemTier3ClickListener(this@CertificateTier3RedeemDialog)
            val str = resources.getString(
                ImagePickerStrings.certificate_redeem_tier3_body
            )
            val spannableString = SpannableStringBuilder(str)
            val clickableString = resources.getString(
                ImagePickerStrings.certificate_redeem_tier3_body_email
            )
            // Bolds the first occurrence of the email text; for a start of 10 and length 5 the
            // span covers 10 to 15, and text inserted at 10 would also be bold. If the email text
            // is absent, indexOf returns -1 and setSpan throws.
            str.indexOf(clickableString).let { startIndex ->
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    startIndex + clickableString.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            descriptionPerk.text = spannableString
        }.run { root }
    }
}
