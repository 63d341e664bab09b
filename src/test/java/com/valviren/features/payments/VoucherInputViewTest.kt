/*
 * Builds each view straight on a themed bare activity, with no navigation or server, then sets a
 * state or price data and reads back its child views or its spanned text. The voucher test steps
 * one view through the idle, error and discount states in turn, so each assertion depends on the
 * edits made before it; the price test reuses one view to check that a later call drops the
 * earlier strikethrough.
 */
package com.valviren.features.payments

import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.FragmentActivity
import app.payments.voucher.DiscountValue
import app.payments.voucher.VoucherInputErrorState
import app.payments.voucher.VoucherInputIdleState
import app.pricing.DiscountablePriceViewModel
import com.valviren.R
import com.valviren.features.payments.paymentproviderpickerdialog.discountablepriceview.DiscountablePriceView
import com.valviren.features.payments.providers.vouchers.voucherinputview.VoucherInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VoucherInputViewTest {
    // A plain host with the app's Material theme (the store's activity now opens its store for a sitting).
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply {
        get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    }.setup().get()

    @Test
    fun aCodeCanBeSubmittedOnlyOnceTypedAndAnErrorClearsOnEditing() {
        // The view is made on the activity but never attached to a window; its children are found
        // by id straight from its inflated layout.
        val view = VoucherInputView(activity)
        val submitted = mutableListOf<String>()
        view.setOnSubmitVoucherListener { submitted += it }
        val submit = view.requireViewById<TextView>(R.id.btn_submit)
        val title = view.requireViewById<TextView>(R.id.tv_voucher_input_title)
        val input = view.requireViewById<EditText>(R.id.et_voucher_input_edit_text)

        // In the idle state with an empty field, submit stays disabled; typing enables it, and
        // each click hands the listener the exact typed text.
        view.setState(VoucherInputIdleState.INSTANCE)
        assertFalse(submit.isEnabled)
        input.setText("SPRING")
        assertTrue(submit.isEnabled)
        submit.performClick()
        assertEquals(listOf("SPRING"), submitted)

        // The error state shows the given resource's text in the title and disables submit
        // although the field still holds SPRING; any edit restores the normal title and re-enables
        // submit.
        view.setState(VoucherInputErrorState(R.string.payment_picker_voucher_submit))
        assertEquals(activity.getString(R.string.payment_picker_voucher_submit), title.text.toString())
        assertFalse(submit.isEnabled)
        input.setText("SPRING2")
        assertEquals(activity.getString(R.string.payment_picker_voucher_input_title), title.text.toString())
        assertTrue(submit.isEnabled)

        // A discount value flips the voucher group to its fourth child (index 3) and puts the
        // amount into the partial-success body.
        view.setState(DiscountValue("£5"))
        assertEquals(3, view.requireViewById<ViewFlipper>(R.id.va_voucher_group).displayedChild)
        assertEquals("Your voucher takes £5 off the price.",
            view.requireViewById<TextView>(R.id.tv_partial_success_msg_body).text.toString())
    }

    @Test
    fun onlyADiscountStrikesThroughTheTotalPrice() {
        // With a discount the text is the total, two spaces, then the discounted price; only the
        // total is struck through, and "£20" is 3 chars, so the span runs 0 to 3.
        val view = DiscountablePriceView(activity)
        view.setDiscountablePriceData(DiscountablePriceViewModel("£20", "£15"))
        val text = view.text as Spanned
        assertEquals("£20  £15", text.toString())
        val strike = text.getSpans(0, text.length, StrikethroughSpan::class.java).single()
        assertEquals(0, text.getSpanStart(strike))
        assertEquals(3, text.getSpanEnd(strike))

        // The same view without a discount shows just the total, with no strikethrough left over
        // from the previous call.
        view.setDiscountablePriceData(DiscountablePriceViewModel("£20", null))
        assertEquals("£20", view.text.toString())
        assertEquals(0, (view.text as Spanned).getSpans(0, 3, StrikethroughSpan::class.java).size)
    }
}
