package app.feature.list

import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData
import com.valviren.mpp.domain.payment.models.PaymentMethodType

/**
 * One selectable payment method row; drawableResId may be null, and onMethodSelected runs when the
 * method is chosen.
 */
data class PaymentOptionViewModel(
    @DrawableRes val drawableResId: Int?,
    val name: String,
    val id: String,
    val methodType: PaymentMethodType,
    val isEnabledLiveData: MutableLiveData<Boolean>,
    val onMethodSelected: () -> Unit
) : PaymentPickerItem
