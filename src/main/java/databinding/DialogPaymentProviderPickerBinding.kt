package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ViewFlipper
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ui.components.GenericErrorViewModel
import com.valviren.R
import payment.PaymentViewModel

/**
 * The payment picker dialog's views (layout dialog_payment_provider_picker): the provider list in
 * a switcher of loading, list and error views, the close button, and the error view's retry.
 */
class DialogPaymentProviderPickerBinding private constructor(val root: View) {
    val paymentList: RecyclerView = root.findViewById<RecyclerView>(R.id.rv_payment_list)!!
    val flipper: ViewFlipper = root.findViewById<ViewFlipper>(R.id.container_switcher)!!
    var lifecycleOwner: LifecycleOwner? = null
    // Observed as the first commit's header include observes it (its header values run the order's success step).
    var state: PaymentViewModel? = null
        set(value) {
            field = value
            value?.mappedLiveData?.observe(lifecycleOwner!!) {}
        }
    var clickListener: View.OnClickListener? = null
        set(value) {
            field = value
            root.findViewById<View>(R.id.btn_back)!!.setOnClickListener(value)
        }
    var uiState: GenericErrorViewModel? = null
        set(value) {
            field = value
            root.findViewById<View>(R.id.btn_retry)!!.setOnClickListener { value?.onButtonClicked?.invoke() }
        }

    companion object {
        fun inflate(inflater: LayoutInflater) =
            DialogPaymentProviderPickerBinding(inflater.inflate(R.layout.dialog_payment_provider_picker, null, false))
    }
}
