/*
 * Abstract payment-provider picker dialog that gets three ViewModels through ViewModelLazy, fills
 * a grid RecyclerView from the picker ViewModel's paymentOptions, and fades the dialog window in
 * or out as navigation moves on and off the picker destination. Each ViewModelLazy pairs a lazily
 * resolved owner with two ViewModelLazyFunction selectors, one for the store and one for the
 * creation extras. The view is built in onCreateView. onViewCreated then registers the fragment as
 * a destination listener and attaches observers, and onDestroyView undoes the listener and
 * adapter. Subclasses supply the provider list, the payment argument and the event handler, and
 * selectPaymentOption merges live ViewModel states with that list into one result.
 */
package app.feature.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.core.os.bundleOf
import routing.safeNavigate
import androidx.recyclerview.widget.GridLayoutManager
import com.valviren.features.payments.paymentproviderpickerdialog.ProductPaymentArg
import com.valviren.features.payments.success.PaymentSuccessfulArg
import app.ralletro.CloseClickListener
import databinding.DialogPaymentProviderPickerBinding
import app.ui.components.GenericErrorViewModel
import navigation.NavigationHelper
import assessment.FunctionObserver
import com.valviren.R
import app.feature.list.PaymentProviderPickerViewModel
import parcel.ContentState
import parcel.FlagParcelable
import payment.OrderViewModel
import payment.voucher.SharedPaymentViewModel
import navigation.SittingNavigator
import app.base3.AvailablePaymentOption
import app.base3.CancelableMarker
import app.base3.CertificateStoreState

abstract class PaymentProviderPickerFragment : DialogFragment(), NavController.OnDestinationChangedListener {

    /**
     * Built once under a lock on first access, and its navOptions are passed to safeNavigate in
     * onPaymentArgNavigation.
     */
    val sittingNavigator: SittingNavigator by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        PaymentFragmentArgsProvider(this, 0) as () -> SittingNavigator
    )

    abstract val paymentProviders: List<CertificateStoreState?>

    abstract val paymentArg: ProductPaymentArg

    abstract fun onPaymentEvent(paymentEvent: PaymentTrigger)

    /**
     * The first call creates or fetches the ViewModel from the store and extras given by selectors
     * 2 and 3, and later calls return the same instance.
     */
    fun getPaymentViewModel(): PaymentProviderPickerViewModel = paymentViewModelLazy.value

    /**
     * The store comes from selector 0 and the extras from selector 1. With
     * LazyThreadSafetyMode.NONE the owner is resolved without locking, so its first access must
     * not race across threads.
     */
    val paymentProviderViewModel: OrderViewModel by run {
        val factoryProducer = PickerViewModelFactory(this, 0)
        val owner = lazy(
            LazyThreadSafetyMode.NONE,
            PaymentFragmentOwner(PaymentFragmentArgsProvider(this, 2))
        )
        ViewModelLazy(
            OrderViewModel::class,
            ViewModelLazyFunction(owner, 0),
            factoryProducer,
            ViewModelLazyFunction(owner, 1)
        )
    }

    /**
     * Kept as the ViewModelLazy itself rather than a delegate, so callers reach the instance only
     * through value, as getPaymentViewModel does.
     */
    val paymentViewModelLazy = run {
        val factoryProducer = PickerViewModelFactory(this, 1)
        val owner = lazy(
            LazyThreadSafetyMode.NONE,
            PaymentFragmentOwner(PaymentFragmentArgsProvider(this, 3))
        )
        ViewModelLazy(
            PaymentProviderPickerViewModel::class,
            ViewModelLazyFunction(owner, 2),
            factoryProducer,
            ViewModelLazyFunction(owner, 3)
        )
    }

    /**
     * Unlike the other two, this store and extras come from ViewModelLazyFunction with selectors
     * 28 and 29.
     */
    val sharedViewModel: SharedPaymentViewModel by run {
        val factoryProducer = PickerViewModelFactory(this, 2)
        val owner = lazy(
            LazyThreadSafetyMode.NONE,
            PaymentFragmentOwner(PaymentFragmentArgsProvider(this, 1))
        )
        ViewModelLazy(
            SharedPaymentViewModel::class,
            ViewModelLazyFunction(owner, 28),
            factoryProducer,
            ViewModelLazyFunction(owner, 29)
        )
    }

    /**
     * Assigned in onCreateView, and onDestroyView reads it, so touching it before the view is
     * created throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogPaymentProviderPickerBinding

    /**
     * Bound below as the binding's uiState.
     */
    val clickHandler = GenericErrorViewModel(PickerRetryAction(this))

    val fragmentResultLiveData: MediatorLiveData<Any?> by lazy(SelectedOptionLiveData(this))

    /**
     * The observers are tied to viewLifecycleOwner and stop with the view. The destination
     * listener is not, so onDestroyView must remove it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NavigationHelper.navController(this).addOnDestinationChangedListener(this)
        sharedViewModel.mutableUiState.observe(
            viewLifecycleOwner,
            selectionObserver,
        )
        getPaymentViewModel().lastSelectedMethod.observe(
            viewLifecycleOwner,
            paymentStateObserver
        )
        fragmentResultLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver(6, PickerContentObserver(this))
        )
    }

    /**
     * Property initializers run at construction, so both observers exist before onViewCreated uses
     * them even though they are declared after it.
     */
    val paymentStateObserver = PaymentEventObserver(this, 0)

    val selectionObserver = PaymentEventObserver(this, 1)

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

        // isFirstStart is true only when there is no saved state, so a recreated fragment passes
        // false.
        paymentProviderViewModel.start(isFirstStart = savedInstanceState == null)
        // Each emission replaces the adapter items with only the PaymentPickerItem elements, drops
        // other types, and then triggers refreshCallback.
        viewModel.paymentOptions.observe(this) {
            paymentAdapter.items = it.filterIsInstance<PaymentPickerItem>()
            paymentAdapter.refreshCallback()
        }

        binding =
            DialogPaymentProviderPickerBinding.inflate(inflater).apply {
                lifecycleOwner = viewLifecycleOwner

                state = paymentProviderViewModel

                clickListener = CloseClickListener(this@PaymentProviderPickerFragment)
                this.uiState = clickHandler

                paymentList.apply {
                    adapter = paymentAdapter
                    setHasFixedSize(true)

                    // The span size of each row comes from the adapter through
                    // PaymentSpanSizeLookup.
                    val gridLayoutManager = root.context.gridLayoutManager {
                        spanSizeLookup = PaymentSpanSizeLookup(paymentAdapter)
                    }
                    layoutManager = gridLayoutManager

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
     * Applies the same visibility rule as onDestinationChanged when the fragment resumes. Full
     * opacity is used only while the picker dialog is the current destination, and otherwise the
     * window fades to 0 but stays in place.
     */
    final override fun onResume() {
        super.onResume()
        val currentDest = NavigationHelper.navController(this).currentDestination
        if (currentDest?.id == R.id.paymentProviderPickerDialog) {
            dialog?.window?.decorView?.animate()?.alpha(1f)?.start()
        } else {
            dialog?.window?.decorView?.animate()?.alpha(0f)?.start()
        }
    }

    /**
     * For example, navigating to paymentSuccessfulDialog fades this window to 0, and popping back
     * to the picker restores alpha 1.
     */
    final override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        if (destination.id == R.id.paymentProviderPickerDialog) {
            dialog?.window?.decorView?.animate()?.alpha(1f)?.start()
        } else {
            dialog?.window?.decorView?.animate()?.alpha(0f)?.start()
        }
    }

    /**
     * The adapter is cleared so the RecyclerView drops it with the view. The listener is removed
     * because it was added to a NavController that is not bound to the view lifecycle.
     */
    final override fun onDestroyView() {
        binding.paymentList.adapter = null
        NavigationHelper.navController(this).removeOnDestinationChangedListener(this)
        super.onDestroyView()
    }

    /**
     * Carries the sittingId and productId of paymentArg to the success dialog under the bundle key
     * "paymentArg".
     */
    fun onPaymentArgNavigation() {
        val arg = PaymentSuccessfulArg(
            paymentArg.sittingId,
            paymentArg.productId,
        )
        safeNavigate(
            R.id.paymentProviderPickerDialog,
            R.id.paymentSuccessfulDialog,
            bundleOf(Pair("paymentArg", arg)),
            sittingNavigator.navOptions
        )
    }

    /**
     * Values that are not CertificateStoreState become null through the safe casts and are skipped
     * by filterIsInstance. For example, if selectedMethod holds a CancelableMarker, the other two
     * are null, and paymentProviders holds one AvailablePaymentOption, that option is returned
     * instead of FlagParcelable(0).
     */
    fun selectPaymentOption(): CertificateStoreState {
        val states = (
            listOf(
                    getPaymentViewModel().selectedMethod.value as? CertificateStoreState?,
                    sharedViewModel.uiStateLiveData.value as? CertificateStoreState?,
                    paymentProviderViewModel.stateLiveData.value as? CertificateStoreState?
            ) +
            paymentProviders
        )
        // The first AvailablePaymentOption in that order wins; with none, any CancelableMarker
        // gives FlagParcelable(0), and with neither, including an empty list, ContentState(Unit).
        return if (states.filterIsInstance<AvailablePaymentOption>().isNotEmpty()) {
            // The cast is needed because filterIsInstance yields the AvailablePaymentOption type,
            // not CertificateStoreState.
            states.filterIsInstance<AvailablePaymentOption>().first() as CertificateStoreState
        } else if (states.filterIsInstance<CancelableMarker>().isNotEmpty()) {
            FlagParcelable(0)
        } else {
            ContentState(Unit)
        }
    }
}
