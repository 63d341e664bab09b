/*
 * Parcelable amount paired with a currency code; formatForDisplay formats the value through
 * CurrencyTable and inserts the result into the pay button amount string resource.
 */
package payment.ui

import android.content.res.Resources
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import currency.CurrencyTable

@Parcelize
internal data class Amount(
    val value: Long,
    val currencyCode: String
) : Parcelable {

    fun formatForDisplay(resources: Resources): String {
        return resources.getString(
            R.string.stripe_pay_button_amount,
            CurrencyTable.format(value, currencyCode)
        )
    }
}
