package app.feature.list

import androidx.lifecycle.viewModelScope
import app.livedata.publish
import app.switchmap.ApiEnumSwitchMaps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import parcel.EventWrapper

/**
 * The picker's method selection, [app.upload.DispatchFunction]'s case 14 on its own so that the built picker can
 * use it: the view model's onMethodSelected as the app runs it.
 */
class PaymentMethodSelection(private val vm: PaymentProviderPickerViewModel) : (PaymentOptionViewModel) -> Unit {
    override fun invoke(providerBrickModel: PaymentOptionViewModel) {
        // Locking runs in the background and is not awaited, so the event below may be
        // posted before the lock finishes.
        vm.viewModelScope.launch(Dispatchers.Default) {
            vm.lockPaymentMethod(providerBrickModel)
        }
        val methodType = providerBrickModel.methodType
        val events = vm.lastSelectedMethod
        // Branch numbers come from the ordinal mapping of PaymentMethodType
        when (ApiEnumSwitchMaps.`$SwitchMap$com$englishscore$mpp$domain$payment$models$PaymentMethodType`[methodType.ordinal]) {
            1 -> events.publish(PaymentLoadingState.INSTANCE)
            2, 3, 4 -> events.postValue(EventWrapper(TriggerPayTMPayment(methodType)))
            5 -> events.publish(PaymentNoneState.INSTANCE)
            6, 7, 8, 9, 10 -> events.publish(TriggerTordaRiaPayment(methodType))
            else -> {
                throw IllegalStateException("${providerBrickModel.name} not supported.")
            }

        }
    }
}
