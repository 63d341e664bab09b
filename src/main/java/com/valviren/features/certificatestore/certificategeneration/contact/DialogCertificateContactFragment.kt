/*
 * Title-less dialog showing contact information. The layout binding receives a
 * CertificateContactViewModel, whose store owner comes from FragmentArgumentsProvider, and the
 * ContactEmailClickListener. The body text is set with two substrings in bold. Click events from
 * the view model are handled by ContactDialogEventObserver, which is observed from onViewCreated
 * on the view's lifecycle. Navigation arguments are read lazily into sharedViewModel.
 */
package com.valviren.features.certificatestore.certificategeneration.contact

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
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.navArgs
import app.ralletro.ContactEmailClickListener
import com.valviren.R.string as ImagePickerStrings
import app.binding.keys.LayoutIds
import com.valviren.R.style as StyleIds
import app.states.CertificateContactViewModel
import app.states.ContactDialogEventObserver
import app.states.ContactFragmentArgs
import app.states.FragmentArgumentsProvider
import app.binding6.ContentButtonsBinding

class DialogCertificateContactFragment : DialogFragment() {

    init {
        setStyle(
            STYLE_NO_TITLE,
            StyleIds.Theme_ESCore_PaddedDialog
        )
    }

    /**
     * Created lazily, so setModel in onCreateView is the first access here; the cast ownerProducer
     * decides which ViewModelStore keeps it, and therefore how long it lives.
     */
    val viewModel: CertificateContactViewModel by viewModels(
        ownerProducer = FragmentArgumentsProvider(this, 1) as () -> ViewModelStoreOwner
    )

    /**
     * navArgs reads the fragment's arguments on first access and throws IllegalStateException if
     * the fragment has no arguments.
     */
    val sharedViewModel: ContactFragmentArgs by navArgs()

    /**
     * A single listener instance, created with the fragment and passed to the layout in
     * onCreateView.
     */
    val closeClickListener = ContactEmailClickListener(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        com.bumptech.glide.d_2.E(this)
        return DataBindingUtil.inflate<ContentButtonsBinding>(
            inflater,
            LayoutIds.dialog_contact_info,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            setModel(viewModel)
            setClickListener(closeClickListener)

            val text = resources.getString(ImagePickerStrings.tv_contact_info_body)
            val textBold1 = resources.getString(ImagePickerStrings.tv_contact_info_body_bold_1)
            val textBold2 = resources.getString(ImagePickerStrings.tv_contact_info_body_bold_2)
            val spannableString = SpannableStringBuilder(text)
            // Each bold range starts at the first occurrence of its substring; for example, body
            // "Call us or mail us" with "Call us" gives 0 to 7. A substring that is absent gives a
            // start of -1, and setSpan throws.
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                text.indexOf(textBold1),
                text.indexOf(textBold1) + textBold1.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                text.indexOf(textBold2),
                text.indexOf(textBold2) + textBold2.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The description is handed to the binding as a Spannable, so the bold spans reach the
            // bound view.
            setDescription(spannableString)
        }.run {
            root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner detaches ContactDialogEventObserver when the dialog's
        // view is destroyed, so it does not receive events for a dead view.
        viewModel.onClickEvent.observe(
            viewLifecycleOwner, ContactDialogEventObserver(this)
        )
    }
}
