/*
 * Runs the certificate store as a dialog with a paged product view, a bottom sheet, a currency
 * picker and two description views: a USP list and a struck-through price. The selected currency
 * is pushed into CertificateStoreViewModel. The store state, combined with that currency, drives
 * binding.state, while the first product's price feeds the price text. A successful checkout
 * dismisses the dialog and a failed one is reported. Observers write to binding, so they are
 * registered in onViewCreated, after onCreateView assigns it. onDestroyView undoes the pager setup
 * that onViewCreated performs.
 */
package com.valviren.features.certificatestore.certificatestoredialog

import android.os.Bundle
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.navigation.fragment.navArgs
import certificatepage.CertificatePageFragment
import certificatestore.BottomSheetToggleListener
import certificatestore.CertificateStoreDialogFragmentArgs
import com.bumptech.glide.d_2
import com.valviren.R
import com.valviren.features.certificatestore.databinding.DialogCertificateStoreBinding
import com.valviren.features.certificatestore.databinding.ViewCertificatestoreTextualDescriptionCertificateBinding
import com.valviren.features.certificatestore.databinding.ViewCertificatestoreTextualDescriptionLaterBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import app.currency.CertificateStoreViewModel as CurrencyStoreViewModel
import app.ui.components.GenericErrorViewModel
import app.ui.decoration.BottomSpacingDecoration
import app.ui.decoration.EndSpacingDecoration
import handler.ActionHandler
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.yield
import org.koin.android.ext.android.inject
import reporting.ErrorReporter
import usp.UspAdapter
import usp.UspItem

class CertificateStoreDialogFragment : DialogFragment() {
    private var uspItem: UspItem? = null
    private val errorReporter: ErrorReporter by inject()
    private val args by navArgs<CertificateStoreDialogFragmentArgs>()
    private val viewModel by viewModels<CertificateStoreViewModel> {
        defaultViewModelProviderFactory
    }
    private val currencyViewModel by viewModels<CurrencyStoreViewModel> {
        defaultViewModelProviderFactory
    }
    private val pagerAdapter by lazy {
        CertificateStorePagerAdapter(this)
    }
    private val pageChangeCallback by lazy { CertificatePageChangeCallback(this) }
    private var tabLayoutMediator: TabLayoutMediator? = null
    private val bottomSheetToggleListener = BottomSheetToggleListener(0)
    /**
     * Whenever the layout invokes this handler, the dialog is dismissed.
     */
    private val actionHandler = ActionHandler {
        dismiss()
    }
    /**
     * Starts empty and is replaced wholesale from each state's usps in onViewCreated.
     */
    private val uspAdapter = UspAdapter().apply { items = emptyList() }
    /**
     * The paired currency is ignored here. It only makes a currency change deliver the state
     * again, even when the state itself is equal.
     */
    private val storeStateObserver = Observer<Pair<CertificateStoreState, Any?>> { (state, _) ->
        binding.state = state
    }
    /**
     * On failure the dialog stays open and the throwable goes to the error reporter.
     */
    private val checkoutResultObserver = Observer<Result<Unit>> { result ->
        result.onSuccess {
            dismiss()
        }.onFailure { throwable ->
            errorReporter.report(throwable)
        }
    }
    private lateinit var binding: DialogCertificateStoreBinding
    private var certificateDescriptionBinding: ViewCertificatestoreTextualDescriptionCertificateBinding? = null
    private var laterDescriptionBinding: ViewCertificatestoreTextualDescriptionLaterBinding? = null

    init {
        setStyle(STYLE_NO_TITLE, R.style.Theme_ESCore_PaddedDialog)
    }

    // Pauses running page animations, or resumes the ones stopped between their first and last frame.
    fun setAnimationsPaused(paused: Boolean) {
        if (paused) {
            // Each AnimatedPage child must be a CertificatePageFragment, since it is cast to one
            // to reach its animation view.
            childFragmentManager.fragments.filterIsInstance<AnimatedPage>().forEach { page ->
                val animationView = (page as CertificatePageFragment).binding.animationView
                if (animationView.isAnimating) {
                    animationView.pauseAnimation()
                }
            }
        } else {
            // The isResumed read here belongs to this dialog, so either every page is considered
            // or none is.
            childFragmentManager.fragments.filterIsInstance<AnimatedPage>().filter { isResumed }.forEach { page ->
                val animationView = (page as CertificatePageFragment).binding.animationView
                // For example, with minFrame 0 and maxFrame 120, a view at frame 0 or 120 stays
                // still and one at frame 45 resumes. The float bounds are truncated with toInt
                // before comparing.
                val isAtStart = animationView.frame == animationView.minFrame.toInt()
                if (animationView.frame != animationView.maxFrame.toInt() && !isAtStart) {
                    animationView.resumeAnimation()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        d_2.E(this)
        val binding = DialogCertificateStoreBinding.inflate(layoutInflater, container, false)
        binding.toggleListener = bottomSheetToggleListener
        binding.lifecycleOwner = viewLifecycleOwner
        binding.currencyItemDecoration = BottomSpacingDecoration(resources.getDimensionPixelSize(R.dimen.currency_picker_spacer), false)
        binding.actionHandler = actionHandler
        // Retrying reloads both the currency options and the store.
        binding.errorState = GenericErrorViewModel(onRetryClicked = { currencyViewModel.loadCurrencyOptions(); viewModel.retry() })
        binding.currencyViewModel = currencyViewModel
        // Adds end spacing, sized by the standard dialog padding, to the pager's items.
        binding.viewPager.addItemDecoration(EndSpacingDecoration(binding.viewPager.resources.getDimensionPixelSize(R.dimen.dialog_standard_padding)))
        this.binding = binding
        // Both description views are inflated with the bottom sheet's context and layout params,
        // without being attached to it.
        laterDescriptionBinding = ViewCertificatestoreTextualDescriptionLaterBinding.inflate(
            LayoutInflater.from(binding.bottomSheet.context), this.binding.bottomSheet, false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
        }

        val innerBinding = ViewCertificatestoreTextualDescriptionCertificateBinding.inflate(
            LayoutInflater.from(this.binding.bottomSheet.context), this.binding.bottomSheet, false
        ).apply {
            rvUspList.apply {
                adapter = uspAdapter
                addItemDecoration(BottomSpacingDecoration(resources.getDimensionPixelSize(R.dimen.certificatestore_usp_spacing), false))
            }
            lifecycleOwner = viewLifecycleOwner
        }
        certificateDescriptionBinding = innerBinding
        return this.binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This reverses the pager setup from onViewCreated. Clearing the adapter stops the
        // destroyed view holding the adapter, which holds this fragment, and the next
        // onViewCreated sets the same lazy adapter again.
        tabLayoutMediator?.detach()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.checkoutResult.observe(viewLifecycleOwner, checkoutResultObserver)
        // Only a change in the list of prices passes on; other product changes are dropped. Empty
        // lists are skipped, so first() below always has an item, and yield lets other coroutines
        // run before each value is delivered.
        viewModel.state
            .map { it.products }
            .distinctUntilChangedBy { products -> products.map { it.price } }
            .filter { it.isNotEmpty() }
            .onEach { yield() }
            .asLiveData()
            .observe(viewLifecycleOwner) { certificateProductList ->
                val price = certificateProductList.first().price.displayPrice
                // En spaces on both sides widen the strikethrough beyond the price, and the span
                // covers the whole string, spaces included.
                val maxPrice = SpannableString("\u2002$price\u2002")
                maxPrice.setSpan(StrikethroughSpan(), 0, maxPrice.length, 33)
                laterDescriptionBinding?.maxPrice?.text = maxPrice
            }
        // The store's prices follow the currency picker's selection.
        currencyViewModel.selectedCurrency.observe(viewLifecycleOwner) { viewModel.onCurrencySelected(it?.currencyISO) }
        // Two or more currency options mean multi-currency; zero or one gives false.
        currencyViewModel.currencyItems
            .map { it.size > 1 }
            .observe(viewLifecycleOwner) { isMultiCurrency ->
                binding.isMultiCurrency = isMultiCurrency
            }

        binding.viewPager.adapter = pagerAdapter
        val sheetBehaviour = BottomSheetBehavior.from(binding.bottomSheet)
        // The sheet is not fitted to its content; its starting state is set on the next line.
        sheetBehaviour.setFitToContents(false)
        sheetBehaviour.setState(6)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // combine emits only after both flows have a value. A normal state therefore reaches
        // binding.state only once a currency is selected, and distinctUntilChanged drops repeats
        // of an equal state and currency pair.
        viewModel.state
            .onEach { certificateStoreState ->
                uspAdapter.items = certificateStoreState.usps
                // Every state emission redraws all USP rows, even when the list has not changed.
                uspAdapter.notifyDataSetChanged()
                // A failed catalogue has no currency to wait for: its error shows at once.
                if (certificateStoreState.failed) binding.state = certificateStoreState
            }.combine(currencyViewModel.selectedCurrency.asFlow(), ::Pair)
            .distinctUntilChanged()
            .asLiveData()
            .observe(viewLifecycleOwner, storeStateObserver)
    }

    companion object

}
