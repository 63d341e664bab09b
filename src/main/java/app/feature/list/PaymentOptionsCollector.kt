/*
 * For each list of payment methods that arrives from upstream, emits exactly one list of rows to
 * the downstream collector, keeping the input order. Voucher-service methods become the shared
 * SupportedItem. Every other method becomes a PaymentOptionViewModel whose icon depends on its
 * method type. All of these rows share the picker view model's paymentEnabled data and its
 * onMethodSelected callback, so a tap on any row goes back to that view model. The header put in
 * front depends only on the size and kind of the mapped list.
 */
package app.feature.list

import com.valviren.R
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.PaymentServiceType
import com.valviren.mpp.domain.productcatalog.models.PaymentMethod
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns the payment methods into list items and puts an availability header in front of them.
 */
class PaymentOptionsCollector(
    private val downstream: FlowCollector<List<Any>>,
    private val viewModel: PaymentProviderPickerViewModel
) : FlowCollector<List<PaymentMethod>> {

    /**
     * Called once per upstream list, and returns only after the downstream collector has taken the
     * result, so lists are handled one at a time.
     */
    override suspend fun emit(value: List<PaymentMethod>) {
        // map gives one item per method, so innerData has the same size and order as value.
        val innerData: List<Any> = value.map { paymentMethod ->
            when (paymentMethod.serviceType) {
                // The service type is checked before the method type, so a voucher maps to
                // SupportedItem.INSTANCE whatever its method type is.
                PaymentServiceType.VOUCHER ->
                    SupportedItem.INSTANCE
                else -> when (paymentMethod.methodType) {
                    // The known method types differ only in the drawable. The text, id and type
                    // come from the method itself, and the enabled flag and click handler come
                    // from the view model.
                    PaymentMethodType.CARD_VM ->
                        PaymentOptionViewModel(
                            R.drawable.ic_payment_visa_mc,
                            paymentMethod.uiText,
                            paymentMethod.id,
                            paymentMethod.methodType,
                            viewModel.paymentEnabled,
                            viewModel::onMethodSelected
                        )
                    PaymentMethodType.PAYTM_WALLET ->
                        PaymentOptionViewModel(
                            R.drawable.ic_payment_paytm,
                            paymentMethod.uiText,
                            paymentMethod.id,
                            paymentMethod.methodType,
                            viewModel.paymentEnabled,
                            viewModel::onMethodSelected
                        )
                    PaymentMethodType.PAYTM_BHIMUPI ->
                        PaymentOptionViewModel(
                            R.drawable.ic_payment_upi,
                            paymentMethod.uiText,
                            paymentMethod.id,
                            paymentMethod.methodType,
                            viewModel.paymentEnabled,
                            viewModel::onMethodSelected
                        )
                    PaymentMethodType.PAYTM_NB ->
                        PaymentOptionViewModel(
                            R.drawable.ic_payment_netbanking,
                            paymentMethod.uiText,
                            paymentMethod.id,
                            paymentMethod.methodType,
                            viewModel.paymentEnabled,
                            viewModel::onMethodSelected
                        )
                    PaymentMethodType.GOOGLE_PAY ->
                        PaymentOptionViewModel(
                            R.drawable.ic_payment_google_pay,
                            paymentMethod.uiText,
                            paymentMethod.id,
                            paymentMethod.methodType,
                            viewModel.paymentEnabled,
                            viewModel::onMethodSelected
                        )
                    PaymentMethodType.DANAWALLET ->
                        PaymentOptionViewModel(
                            R.drawable.ic_payment_dana,
                            paymentMethod.uiText,
                            paymentMethod.id,
                            paymentMethod.methodType,
                            viewModel.paymentEnabled,
                            viewModel::onMethodSelected
                        )
                    PaymentMethodType.DOKUWALLET ->
                        PaymentOptionViewModel(
                            R.drawable.ic_payment_doku,
                            paymentMethod.uiText,
                            paymentMethod.id,
                            paymentMethod.methodType,
                            viewModel.paymentEnabled,
                            viewModel::onMethodSelected
                        )
                    PaymentMethodType.OVOID ->
                        PaymentOptionViewModel(
                            R.drawable.ic_payment_ovo,
                            paymentMethod.uiText,
                            paymentMethod.id,
                            paymentMethod.methodType,
                            viewModel.paymentEnabled,
                            viewModel::onMethodSelected
                        )
                    // Any method type not named in these branches still gets a row, only with a
                    // null drawable.
                    PaymentMethodType.GOPAY ->
                        PaymentOptionViewModel(
                            R.drawable.ic_payment_gopay,
                            paymentMethod.uiText,
                            paymentMethod.id,
                            paymentMethod.methodType,
                            viewModel.paymentEnabled,
                            viewModel::onMethodSelected
                        )
                    else ->
                        PaymentOptionViewModel(
                            null,
                            paymentMethod.uiText,
                            paymentMethod.id,
                            paymentMethod.methodType,
                            viewModel.paymentEnabled,
                            viewModel::onMethodSelected
                        )
                }
            }
        }
        // Examples: an empty list gives [UNAVAILABLE]; [voucher] gives [UNAVAILABLE,
        // SupportedItem]; [card] gives [AVAILABLE, card row]. [voucher, voucher] has size 2 and so
        // gets AVAILABLE.
        val finalList = if (
            innerData.isEmpty() ||
            (innerData.size == 1 && innerData.firstOrNull() is SupportedItem)
        ) {
            // The header always sits at index 0, so the emitted list is one item longer than
            // value.
            listOf<Any>(PaymentOptionHeaderViewModel(Availability.UNAVAILABLE)) + innerData
        } else {
            listOf<Any>(PaymentOptionHeaderViewModel(Availability.AVAILABLE)) + innerData
        }
        // Emitting from inside the upstream collect passes each rebuilt list on before the next
        // upstream list is handled.
        downstream.emit(finalList)
    }
}
