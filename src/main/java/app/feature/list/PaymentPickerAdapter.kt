/*
 * Shows a mixed list of payment picker entries in a RecyclerView, using each item's layout
 * resource id as its view type. getItemViewType maps the item class to a layout,
 * onCreateViewHolder inflates the holder for that id, and onBindViewHolder dispatches on the same
 * id to a helper that casts both holder and item. Callers replace items and then invoke
 * refreshCallback to redraw. Bound views get the adapter's lifecycle owner so they can observe
 * LiveData.
 */
package app.feature.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.valviren.R
import payment.voucher.SharedPaymentViewModel

class PaymentPickerAdapter(
    private val isPaymentPickerEnabledLiveData: MutableLiveData<Boolean>,
    private val voucherInputViewModel: SharedPaymentViewModel,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning this list does not notify the adapter; call refreshCallback afterwards.
     */
    var items: List<PaymentPickerItem> = emptyList()
    /**
     * Bound reference to notifyDataSetChanged, letting callers trigger a full rebind without
     * holding the adapter.
     */
    val refreshCallback: () -> Unit = ::notifyDataSetChanged

    override fun getItemCount() = items.size

    /**
     * Any other PaymentPickerItem type throws, so a new item class needs a branch here, in
     * onCreateViewHolder and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is PaymentOptionHeaderViewModel -> R.layout.item_payment_method_header
            is PaymentOptionViewModel -> R.layout.item_payment_method
            is SupportedItem -> R.layout.item_payment_method_voucher_input
            is UnsupportedItem -> R.layout.item_payment_method_empty
            else -> throw Throwable("${items[position]::class.java.name} class not supported by the ${PaymentPickerAdapter::class.java.name} adapter.")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.item_payment_method_header -> onBindPaymentOptionHeaderViewModel(holder, items[position])
            // The empty row has no bindings; its holder only needs the inflated view.
            R.layout.item_payment_method_empty -> return
            R.layout.item_payment_method_voucher_input -> onBindSupportedItem(holder)
            R.layout.item_payment_method -> onBindPaymentOptionViewModel(holder, items[position])
        }
    }

    /**
     * The voucher input row binds the shared voucher view model, not data from the item.
     */
    private fun onBindSupportedItem(holder: RecyclerView.ViewHolder) {
        val binding = (holder as CardViewHolder).binding
        binding.voucherState = voucherInputViewModel
        binding.lifecycleOwner = lifecycleOwner
    }

    private fun onBindPaymentOptionHeaderViewModel(holder: RecyclerView.ViewHolder, model: PaymentPickerItem) {
        val binding = (holder as BindingViewHolder).binding
        // This cast cannot fail, since the view type for this position came from the item's class.
        model as PaymentOptionHeaderViewModel
        val headerStringResource =
            when (model.type) {
                Availability.AVAILABLE -> R.string.payment_picker_options_list_available_title
                Availability.UNAVAILABLE -> R.string.payment_picker_options_list_unavailable_title
            }
        // The title is resolved once at bind time into a plain string.
        binding.label = binding.root.resources.getString(headerStringResource)
        binding.setEnabledData(isPaymentPickerEnabledLiveData)
        // Without a lifecycle owner the binding would not observe the enabled LiveData set above.
        binding.lifecycleOwner = lifecycleOwner
    }

    private fun onBindPaymentOptionViewModel(holder: RecyclerView.ViewHolder, model: PaymentPickerItem) {
        val binding = (holder as ItemViewHolder).binding
        model as PaymentOptionViewModel
        binding.paymentMethod = model
        binding.lifecycleOwner = lifecycleOwner
    }

    /**
     * Each holder class must match what the bind helper casts to: BindingViewHolder for headers,
     * CardViewHolder for voucher input, ItemViewHolder for methods.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LayoutInflater.from(parent.context).let {
            when (viewType) {
                R.layout.item_payment_method_header -> BindingViewHolder(
                    DataBindingUtil.inflate(it, viewType, parent, false)
                )
                R.layout.item_payment_method_voucher_input -> CardViewHolder(
                    DataBindingUtil.inflate(it, viewType, parent, false)
                )
                R.layout.item_payment_method_empty -> PlainViewHolder(it.inflate(viewType, parent, false))
                R.layout.item_payment_method -> ItemViewHolder(
                    DataBindingUtil.inflate(it, viewType, parent, false)
                )
                else -> throw Throwable("Unknown Payment Method Item Type")
            }
        }
}
