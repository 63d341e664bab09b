/*
 * Collects a first and last name for the certificate in a dialog. The editor-action listener and
 * the focus listener both read the two input fields through the stored binding. They pass the text
 * to CertificateViewModel.onNameChange and then call powerOnNameButton. The fragment is set on the
 * binding as namePickerFragment, so the layout can reach these public listeners. Each
 * certificateNameLiveData value is shown as a toast, and each reactionLiveData emission goes to
 * NamePickerEventObserver and also dismisses the dialog.
 */
package com.valviren.features.certificatestore.certificategeneration.name

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.valviren.R
import androidx.lifecycle.Observer
import app.binding6.CertificateNamePickerBinding
import app.certificate3.CertificateViewModel
import app.certificate3.DialogCertificateNamePickerFragmentArgs
import app.certificate3.NamePickerEventObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.support.util.AppUtils

internal class DialogCertificateNamePickerFragment : DialogFragment() {

	init {
		setStyle(
			STYLE_NO_TITLE,
			R.style.Theme_ESCore_PaddedDialog
		)
	}

	internal val viewModel by navArgs<DialogCertificateNamePickerFragmentArgs>()
	private val viewModelDelegate: Lazy<CertificateViewModel> = viewModel()

	/**
	 * Set in onCreateView; until then the safe calls hand null names to onNameChange.
	 */
	private var binding: CertificateNamePickerBinding? = null

	val nameChangeListener = TextView.OnEditorActionListener { _, actionId, _ ->
		when (actionId) {
			// Only the Done action is consumed by returning true; other actions return false and
			// keep their default handling.
			EditorInfo.IME_ACTION_DONE -> {
				getViewModel().onNameChange(binding?.firstNameInput?.editText?.text?.toString(), binding?.lastNameInput?.editText?.text?.toString())
				getViewModel().powerOnNameButton()
				true
			}
			else -> {
				false
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? = CertificateNamePickerBinding.inflate(
		inflater,
		container,
		false
	).apply {
		lifecycleOwner = this@DialogCertificateNamePickerFragment
		namePickerFragment = this@DialogCertificateNamePickerFragment
		namePickerViewModel = getViewModel()
	}
		.also { binding = it }.root

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(
			view,
			savedInstanceState
		)

		// Each emitted name appears as a short toast.
		getViewModel().certificateNameLiveData.observe(viewLifecycleOwner, Observer { name: String ->
			AppUtils.showToastShort(this, name)
		})

		getViewModel().reactionLiveData.observe(viewLifecycleOwner, NamePickerEventObserver(this))
		// A second observer on the same LiveData, so every emission both reaches
		// NamePickerEventObserver and closes the dialog.
		getViewModel().reactionLiveData.observe(viewLifecycleOwner) {
			dismiss()
		}
	}

	val nameFocusListener = View.OnFocusChangeListener { _, hasFocus ->
		if (hasFocus) {
			getViewModel().onNameChange(binding?.firstNameInput?.editText?.text?.toString(), binding?.lastNameInput?.editText?.text?.toString())
			getViewModel().powerOnNameButton()
		}
	}

	/**
	 * The first call creates or fetches the view model through the Koin lazy delegate.
	 */
	private fun getViewModel(): CertificateViewModel = viewModelDelegate.value
}
