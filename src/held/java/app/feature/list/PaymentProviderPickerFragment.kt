package app.feature.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.a0_2
import com.valviren.features.payments.paymentproviderpickerdialog.ProductPaymentArg
import com.valviren.features.payments.success.PaymentSuccessfulArg
import app.ixsafen.MultiActionFunction
import bundles.BundleBuilder
import app.ralletro.ViewClickListener
import collections.ArrayUtils
import collections.CollectionUtils
import databinding.DialogPaymentProviderPickerBinding
import app.ui.components.GenericErrorViewModel
import factory.LazyFactory
import app.defaults.DispatchFunction0
import navhelper.NavigationHelper
import navigation.NavigationController
import navigation.NavigationDestination
import navigation.NavigationListener
import assessment.FunctionObserver
import payments.R
import app.feature.list.PaymentProviderPickerViewModel
import parcel.ContentState
import results.PendingState
import payment.voucher.SharedPaymentViewModel
import navigation.SittingNavigator
import app.base3.AvailablePaymentOption
import app.base3.CancelableMarker
import app.base3.CertificateStoreState
import app.auth.state.ViewModelStoreSupplier
import threading.LazyMode
import viewmodellazy.ViewModelLazyHolder

/**
 * Dialog that lists payment providers; subclasses supply the providers, the payment argument and
 * handling of payment events.
 */
abstract class PaymentProviderPickerFragment : DialogFragment(), NavigationListener {

    /**
     * Synchronized lazy, so concurrent first reads build a single navigator.
     */
    val sittingNavigator: SittingNavigator by LazyFactory.lazyWithMode(
        LazyMode.SYNCHRONIZED,
        PickerFragmentProducer(this, 0)
    )

    abstract fun getPaymentProviders(): List<CertificateStoreState>

    abstract fun getPaymentArg(): ProductPaymentArg

    abstract fun onPaymentEvent(paymentEvent: PaymentEvent)

    fun getPaymentViewModel(): PaymentViewModel = paymentViewModelLazy.value

    /**
     * Store and extras both come from one owner lazy (selectors 0 and 1), so they refer to the
     * same resolved owner.
     */
    val paymentProviderViewModel: PaymentProviderPickerViewModel by run {
        val factoryProducer = PaymentPickerProvider(this, 0)
        // LazyMode.NONE has no locking; reads are expected on the main thread only.
        val owner = LazyFactory.lazyWithMode(
            LazyMode.NONE,
            DispatchFunction0(PickerFragmentProducer(this, 2), 14)
        )
        ViewModelLazyHolder(
            PaymentProviderPickerViewModel::class,
            ViewModelLazyFunction(owner, 0),
            factoryProducer,
            ViewModelLazyFunction(owner, 1)
        )
    }

    /**
     * Kept as the holder itself rather than a delegate so getPaymentViewModel can read its value.
     */
    val paymentViewModelLazy = run {
        val factoryProducer = PaymentPickerProvider(this, 1)
        val owner = LazyFactory.lazyWithMode(
            LazyMode.NONE,
            DispatchFunction0(PickerFragmentProducer(this, 3), 15)
        )
        ViewModelLazyHolder(
            PaymentViewModel::class,
            ViewModelLazyFunction(owner, 2),
            factoryProducer,
            ViewModelLazyFunction(owner, 3)
        )
    }

    /**
     * Unlike the other two, this store and extras come from ViewModelStoreSupplier with selectors
     * 28 and 29.
     */
    val sharedViewModel: SharedPaymentViewModel by run {
        val factoryProducer = PaymentPickerProvider(this, 2)
        val owner = LazyFactory.lazyWithMode(
            LazyMode.NONE,
            DispatchFunction0(PickerFragmentProducer(this, 1), 13)
        )
        ViewModelLazyHolder(
            SharedPaymentViewModel::class,
            ViewModelStoreSupplier(owner, 28),
            factoryProducer,
            ViewModelStoreSupplier(owner, 29)
        )
    }

    lateinit var binding: DialogPaymentProviderPickerBinding

    val clickHandler = GenericErrorViewModel(PaymentPickerProvider(this, 3))

    val fragmentResultLiveData: a0_2 by LazyFactory.lazyOf(PaymentPickerProvider(this, 4))

    /**
     * Observers are bound to viewLifecycleOwner so they stop when the view is destroyed, not the
     * fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with removeDestinationListener in onDestroyView; without it the controller keeps
        // a reference to this fragment.
        NavigationHelper.navControllerOf(this).addDestinationListener(this)
        sharedViewModel.selectionLiveData.observe(
            viewLifecycleOwner,
            selectionObserver,
        )
        getPaymentViewModel().lastSelectedMethod.observe(
            viewLifecycleOwner,
            paymentStateObserver
        )
        fragmentResultLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver(6, MultiActionFunction(this, 22))
        )
    }

    /**
     * Both observers are properties initialised during construction, before onViewCreated reads
     * them.
     */
    val paymentStateObserver = PickerObserver(this, 0)

    val selectionObserver = PickerObserver(this, 1)

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewModel = getPaymentViewModel()
        val paymentAdapter = PaymentPickerAdapter(
            viewModel.paymentEnabled,
            sharedViewModel,
            viewLifecycleOwner,
        )

        // isFirstStart is true only when there is no saved state, so a recreated dialog does not
        // start as new.
        paymentProviderViewModel.start(isFirstStart = savedInstanceState == null)
        // Observed with the fragment as owner, not viewLifecycleOwner, so the observation outlives
        // a single view.
        viewModel.optionsFlow.observe(this, paymentAdapter.refreshCallback)

        binding =
            DialogPaymentProviderPickerBinding.inflate(inflater).apply {
                lifecycleOwner = viewLifecycleOwner

                state = paymentProviderViewModel

                clickListener = ViewClickListener(this@PaymentProviderPickerFragment, 10)
                this.uiState = clickHandler

                paymentList.apply {
                    adapter = paymentAdapter
                    // The list size is assumed not to change with its contents.
                    setHasFixedSize(true)

                    val gridLayoutManager = root.context.gridLayoutManager {
                        spanSizeLookup = PaymentSpanSizeLookup(paymentAdapter)
                    }
                    layoutManager = gridLayoutManager

                    // Side and bottom spacing both read the same dimension.
                    val side = requireContext().resources.getDimensionPixelSize(
                        R.dimen.payment_provider_picker_grid_space
                    )
                    val bottom = requireContext().resources.getDimensionPixelSize(
                        R.dimen.payment_provider_picker_grid_space
                    )

                    addItemDecoration(SpacingItemDecoration(side, bottom))
                }
            }

        return binding.root
    }

    /**
     * On return the dialog is shown only when the picker is still the current destination;
     * otherwise it stays transparent behind the next screen.
     */
    final override fun onResume() {
        super.onResume()
        val currentDest = NavigationHelper.navControllerOf(this).currentDestination()
        if (currentDest?.id == R.id.paymentProviderPickerDialog) {
            dialog?.window?.decorView?.animate()?.alpha(1f)?.start()
        } else {
            dialog?.window?.decorView?.animate()?.alpha(0f)?.start()
        }
    }

    /**
     * Fades the dialog out while another destination is on top and back in when the picker is
     * current again.
     */
    final override fun onDestinationChanged(
        controller: NavigationController,
        destination: NavigationDestination,
        arguments: Bundle?
    ) {
        if (destination.id == R.id.paymentProviderPickerDialog) {
            dialog?.window?.decorView?.animate()?.alpha(1f)?.start()
        } else {
            dialog?.window?.decorView?.animate()?.alpha(0f)?.start()
        }
    }

    final override fun onDestroyView() {
        // Clears the adapter so the list does not keep the adapter and its lifecycle owner alive
        // after the view is gone.
        binding.paymentList.adapter = null
        NavigationHelper.navControllerOf(this).removeDestinationListener(this)
        super.onDestroyView()
    }

    fun onPaymentArgNavigation() {
        val arg = PaymentSuccessfulArg(
            getPaymentArg().sittingId,
            getPaymentArg().productId,
        )
        // Navigates from the picker to the success dialog with the sitting and product ids under
        // the "paymentArg" key.
        LazyFactory.navigate(
            this,
            R.id.paymentProviderPickerDialog,
            R.id.paymentSuccessfulDialog,
            BundleBuilder.bundleOf(Pair("paymentArg", arg)),
            sittingNavigator.navOptions
        )
    }

    /**
     * Candidates are ordered: the payment view model's selection, the shared selection, the
     * provider view model's last selection, then the subclass providers; nulls take part but never
     * match a filter.
     */
    fun resolveStoreState(): CertificateStoreState {
        val states = CollectionUtils.plus(
            ArrayUtils.toList(
                arrayOf(
                    getPaymentViewModel().selectedMethod.value as CertificateStoreState?,
                    sharedViewModel.selectedMethod.value as CertificateStoreState?,
                    paymentProviderViewModel.lastSelectedMethod.value as CertificateStoreState?
                )
            ),
            getPaymentProviders()
        )
        // The first AvailablePaymentOption in that order wins; with none, any CancelableMarker
        // gives PendingState(0), and with neither, including an empty list, ContentState(Unit).
        return if (states.filterIsInstance<AvailablePaymentOption>().isNotEmpty()) {
            CollectionUtils.first(states.filterIsInstance<AvailablePaymentOption>()) as CertificateStoreState
        } else if (states.filterIsInstance<CancelableMarker>().isNotEmpty()) {
            PendingState(0)
        } else {
            ContentState(Unit)
        }
    }
}
