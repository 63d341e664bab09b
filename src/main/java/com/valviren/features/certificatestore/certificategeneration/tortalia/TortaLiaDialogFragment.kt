/*
 * Shows an invalid-sitting dialog whose body text has one part that is bold, colored and
 * clickable. The SittingItem bound as item is produced lazily by invoking
 * TortaLiaClickAction(this, 0). Taps on the highlighted part go to DialogLinkSpan(this, 1).
 * onCreateView finds the bold resource string inside the body string and applies all three spans
 * over that same range.
 */
package com.valviren.features.certificatestore.certificategeneration.tortalia

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.valviren.R
import app.binding6.SittingItemBinding as DialogInvalidSittingBinding
import tortalia.ui.SittingItem
import tortalia.ui.TortaLiaClickAction
import app.account.dialogs.DialogLinkSpan

internal class TortaLiaDialogFragment : DialogFragment() {

	init {
		setStyle(
			STYLE_NO_TITLE,
			R.style.Theme_ESCore_PaddedDialog
		)
	}

	/**
	 * Built lazily, so it is first created in onCreateView, once the fragment is attached.
	 */
	private val viewModel by lazy {
		TortaLiaClickAction(this, 0).invoke() as SittingItem
	}

	/**
	 * Made once with the fragment and reused each time the view is recreated.
	 */
	private val linkClickableSpan = DialogLinkSpan(this, 1)

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? = DialogInvalidSittingBinding.inflate(
		layoutInflater,
		container,
		false
	).apply {
		item = viewModel
		lifecycleOwner = viewLifecycleOwner
		// LinkMovementMethod is what lets clickable spans in titleText receive taps.
		titleText.movementMethod = LinkMovementMethod.getInstance()
		val textString: String = resources.getString(R.string.invalid_sitting_dialog_body)
		val spannableString = SpannableStringBuilder(textString)
		val linkText = resources.getString(R.string.invalid_sitting_dialog_body_bold)
		// The bold string must appear inside the body string, because indexOf gives -1 otherwise.
		// For example, body "Tap here now" with bold "here" gives start 4 and end 8.
		val plainTextStartIndex = textString.indexOf(linkText)
		val plainTextEndIndex = plainTextStartIndex + linkText.length
		// EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range from taking the
		// style.
		spannableString.setSpan(
			StyleSpan(Typeface.BOLD),
			plainTextStartIndex,
			plainTextEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
		)
		spannableString.setSpan(
			linkClickableSpan,
			plainTextStartIndex,
			plainTextEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
		)

		spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(),R.color.green_persian_green)),plainTextStartIndex,plainTextEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

		titleText.text = spannableString

	}.root
}
