package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.bindings.imagebutton.ImageItemBinding
import app.paymentbinding.DiscountablePriceItemBindingImpl
import app.ui.components.GenericErrorViewModel
import com.valviren.R
import payment.PaymentViewModel

/**
 * The payment picker dialog's views (layout dialog_payment_provider_picker): the provider list in
 * a switcher of loading, list and error views, the header and footer price rows (with the close
 * button), and the error view with its retry.
 */
class DialogPaymentProviderPickerBinding private constructor(val root: View) {
    val paymentList: RecyclerView = root.findViewById<RecyclerView>(R.id.rv_payment_list)!!
    val flipper: ViewFlipper = root.findViewById<ViewFlipper>(R.id.container_switcher)!!
    // The price rows included at binding_1 and binding_3, each told the state and listener, and the error view at binding_2,
    // told the ui state, as the first commit's binding does; bound in layout order, as each clears its own views' tags.
    val footerBinding = DiscountablePriceItemBindingImpl.bind(root.findViewWithTag<ViewGroup>("binding_1").getChildAt(0))
    val buttonBinding = ImageItemBinding(null, root.findViewWithTag<ViewGroup>("binding_2").getChildAt(0))
    val headerBinding = DiscountablePriceItemBindingImpl.bind(root.findViewWithTag<ViewGroup>("binding_3").getChildAt(0))
    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field = value
            footerBinding.lifecycleOwner = value
            buttonBinding.lifecycleOwner = value
            headerBinding.lifecycleOwner = value
        }
    // The header rows observe its header (their values run the order's success step).
    var state: PaymentViewModel? = null
        set(value) {
            field = value
            headerBinding.setProviderModel(value)
            footerBinding.setProviderModel(value)
        }
    var clickListener: View.OnClickListener? = null
        set(value) {
            field = value
            headerBinding.setClickListener(value)
            footerBinding.setClickListener(value)
        }
    var uiState: GenericErrorViewModel? = null
        set(value) {
            field = value
            buttonBinding.setViewModel(value)
        }

    companion object {
        fun inflate(inflater: LayoutInflater) =
            DialogPaymentProviderPickerBinding(inflater.inflate(R.layout.dialog_payment_provider_picker, null, false))
    }
}
