/*
 * Renders a price as styled text: the total price alone, or the total followed by a discounted
 * price, with the total struck through and tinted in the disabled colour when a discount exists.
 */
package com.valviren.features.payments.paymentproviderpickerdialog.discountablepriceview

import android.content.Context
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import app.pricing.DiscountablePriceViewModel
import com.valviren.R

internal class DiscountablePriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialTextView(context, attrs, defStyleAttr, 0) {

    private val disabledPriceColor: Int

    init {
        // The colour is resolved once when the view is built and is reused on every later call.
        disabledPriceColor = ContextCompat.getColor(context, R.color.payment_header_price_disabled)
    }

    fun setDiscountablePriceData(
        priceData: DiscountablePriceViewModel?,
    ) {
        // A null priceData gives empty text and no spans; only discountedPrice decides the
        // styling, so a discount with a missing total puts both spans over zero characters.
        val isDiscounted = priceData?.discountedPrice != null
        val noDiscount = priceData?.totalPrice.orEmpty()
        // Two spaces separate the prices: totalPrice "10 €" and discountedPrice "8 €" give "10 €
        // 8 €", and the spans cover indices 0 to 4, the total only.
        val discounted = priceData?.discountedPrice?.let { "  $it" }.orEmpty()
        val content = noDiscount + discounted
        text = SpannableStringBuilder(
            content,
        ).apply {
            // The original price is struck through and greyed out when a discounted price is shown
            if (isDiscounted) {
                setSpan(
                    StrikethroughSpan(),
                    0,
                    noDiscount.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                setSpan(
                    ForegroundColorSpan(disabledPriceColor),
                    0,
                    noDiscount.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
    }
}
