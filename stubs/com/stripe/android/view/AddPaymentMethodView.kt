// Stand-in for Stripe Android's AddPaymentMethodView (the payment SDK, not served): the base of the SDK's
// add-payment-method forms, a FrameLayout that the merged view binding `PaymentMethodBinding` adds its bank list row
// to. Billing is not rebuilt, so no form of the SDK extends it here.
package com.stripe.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class AddPaymentMethodView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
