/*
 * Shows a completed account deletion as a frameless dialog that back presses and outside taps
 * cannot close, leaving the single continue button, which calls onDeleteAccountSuccessContinue on
 * the account_graph-scoped DeleteAccountViewModel. The view is the delete-account layout bound to
 * the aliased DeleteAccountViewState; onCreateView then rebuilds the body text so its help phrase
 * is underlined, coloured and clickable, opening a mail app on the support mailto address.
 */
package com.valviren.features.account.dialogs

import account.databinding.DeleteAccountBinding
import app.account.dialogs.DeleteAccountViewState as DeleteAccountSuccessViewState
import app.account.delete.DeleteAccountViewModel
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import baseui.DialogButton
import app.ui.components.UiUtils
import com.valviren.R
import com.valviren.features.account.deleteAccountComponent

class DeleteAccountSuccessDialogFragment : DialogFragment() {

    private val showProgressBar = MutableLiveData<Boolean>()

    private val viewModelDelegate: DeleteAccountViewModel by navGraphViewModels(R.id.account_graph) {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return deleteAccountComponent.deleteAccountViewModel as T
            }
        }
    }
    private val viewStateLazy = lazy {
        DeleteAccountSuccessViewState(
            title = R.string.dialog_delete_account_success_title,
            titleId = R.id.dialog_delete_account_success_title_id,
            icon = R.drawable.ic_success,
            primaryButton = DialogButton(
                text = R.string.dialog_delete_account_success_cta,
                listener = { viewModelDelegate.onDeleteAccountSuccessContinue() },
                buttonId = R.id.dialog_delete_account_success_cta_id,
                showProgress = viewModelDelegate.showProgressBar
            ),
            secondaryButton = null,
            showProgressBar = viewModelDelegate.showProgressBar
        )
    }
    /**
     * A tap on the help phrase sends ACTION_SENDTO with the support mailto URI read from
     * resources.
     */
    private val linkSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            emailIntent.data = Uri.parse(getString(R.string.default_support_mailto))
            startActivity(emailIntent)
        }

        // super applies the link colour and underline to the paint; underline is switched off
        // here, so the underline that shows comes from the UnderlineSpan set over the same range.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    init {
        setStyle(STYLE_NO_FRAME, R.style.Theme_ESCore_PaddedDialog)
        showProgressBar.postValue(true)
        // With this false, only the continue button moves the user on.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        DeleteAccountBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = viewStateLazy.value
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            bodyText.movementMethod = LinkMovementMethod.getInstance()
            val bodyString = resources.getString(R.string.dialog_delete_account_success_body)
            val spannableString = SpannableStringBuilder(bodyString)
            val linkText = resources.getString(R.string.dialog_delete_account_success_body_help)
            // The help phrase must occur in the body: indexOf gives the first match, and -1 when
            // there is none, which setSpan refuses as a range. For a body "Need help? Contact us"
            // and phrase "Contact us", start is 11 and end 21.
            val start = bodyString.indexOf(linkText)
            val end = start + linkText.length
            // All three spans cover exactly the same range; EXCLUSIVE_EXCLUSIVE keeps text
            // inserted at either edge out of them.
            spannableString.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(linkSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green_persian_green))
                , start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            bodyText.text = spannableString
        }.root.also {
            // Runs after the binding block, on the fragment itself (this), not on the root view
            // passed as it.
            UiUtils.makeCompactForTablets(this)
        }
}
