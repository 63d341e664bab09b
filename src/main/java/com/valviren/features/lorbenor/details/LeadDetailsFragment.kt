/*
 * Shows a lead's details in a web view with JavaScript enabled, inside a bottom-sheet layout. The
 * view model is built by a factory from this fragment and its raw arguments. Its lead LiveData
 * goes to a page observer that receives this fragment, and its close events trigger the activity's
 * back. The close button calls the same view model method as the back callback.
 */
package com.valviren.features.lorbenor.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.navArgs
import app.di.LeadDetailsFragmentArgs
import app.di.LeadDetailsViewModel
import app.lorbenor.LeadDetailsViewModelFactory
import app.lorbenor.LeadPageObserver
import app.valsavel.binding.WebViewBottomSheetBinding
import app.valsavel.web.LeadDetailsWebViewClient
import com.valviren.R

internal class LeadDetailsFragment : Fragment() {

    companion object

    val args: LeadDetailsFragmentArgs by navArgs()
    /**
     * The factory receives the raw arguments bundle rather than the parsed args above.
     */
    private val viewModel: LeadDetailsViewModel by viewModels { LeadDetailsViewModelFactory(this, arguments) }
    private var webViewClient: LeadDetailsWebViewClient? = null
    /** The call-to-action sheet's view model, once a link lead's sheet is added ([LeadPageObserver]). */
    var bottomSheetViewModel: ViewModel? = null

    /**
     * This sends a back press to the same close-employer-info action as the close button.
     */
    private val backListener = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onCloseEmployerInfoClicked()
        }
    }
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WebViewBottomSheetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lead_details, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.clickListener = View.OnClickListener {
            viewModel.onCloseEmployerInfoClicked()
        }
        // The view model itself is bound as the layout's bottom-sheet variable.
        binding.bottomSheet = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.webView.settings) {
            // Set before either observer is attached, so it is already in effect for anything
            // shown after a lead arrives.
            javaScriptEnabled = true
        }
        // The lead's page, and a link lead's call-to-action sheet: MultiActionFunction's case 1 (moved), the fuller form
        // of this observer.
        viewModel.lead.observe(viewLifecycleOwner, LeadPageObserver(this))
        // A close request leaves the screen through the activity's back.
        viewModel.close.observe(viewLifecycleOwner) { if (it.getContentIfNotHandled() != null) requireActivity().onBackPressed() }
    }
}
