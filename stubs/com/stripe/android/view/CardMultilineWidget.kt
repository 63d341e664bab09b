// Stand-in for Stripe Android's CardMultilineWidget (the SDK is not served): the card form, a card
// number (a Luhn-valid 13 to 19 digits), an expiry (MM/YY, not past) and a CVC (3 or 4 digits). It
// tells its listener and valid callback as they change, and gives the payment method parameters
// only while every field is valid.
package com.stripe.android.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import com.valviren.R
import java.time.YearMonth
import org.json.JSONObject
import paymentparams.MethodParams

/**
 * Builds its fields as plain EditTexts and has no postal code field, so it never calls
 * onPostalCodeComplete. Stripe's widget, by contrast, has a postal code field that it can show.
 * Each field change first tells the listener whether that field has become complete, and then
 * gives the valid callback the full set of fields that are invalid.
 */
class CardMultilineWidget(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    private val number = field(R.id.et_card_number, CardInputListener.FocusField.CardNumber)
    private val expiry = field(R.id.et_expiry, CardInputListener.FocusField.ExpiryDate)
    private val cvc = field(R.id.et_cvc, CardInputListener.FocusField.Cvc)
    private var listener: CardInputListener? = null
    private var validCallback: CardValidCallback? = null

    init {
        orientation = VERTICAL
    }

    private fun field(fieldId: Int, focusField: CardInputListener.FocusField) = EditText(context).also {
        it.id = fieldId
        it.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) listener?.onFocusChange(focusField) }
        it.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = changed(focusField)
        })
        addView(it)
    }

    private fun digits(field: EditText) = field.text.toString().filter { it != ' ' }

    private fun numberValid(): Boolean {
        val value = digits(number)
        if (value.length !in 13..19 || !value.all { it.isDigit() }) return false
        val sum = value.reversed().mapIndexed { i, c ->
            val d = c - '0'
            if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum()
        return sum % 10 == 0
    }

    private fun expiryDate(): YearMonth? {
        val match = Regex("(\\d{2})/(\\d{2})").matchEntire(expiry.text.toString()) ?: return null
        val month = match.groupValues[1].toInt()
        if (month !in 1..12) return null
        val date = YearMonth.of(2000 + match.groupValues[2].toInt(), month)
        return if (date < YearMonth.now()) null else date
    }

    private fun cvcValid() = digits(cvc).let { it.length in 3..4 && it.all { c -> c.isDigit() } }

    private fun invalidFields() = buildSet {
        if (!numberValid()) add(CardValidCallback.Fields.Number)
        if (expiryDate() == null) add(CardValidCallback.Fields.Expiry)
        if (!cvcValid()) add(CardValidCallback.Fields.Cvc)
    }

    private fun changed(focusField: CardInputListener.FocusField) {
        when (focusField) {
            CardInputListener.FocusField.CardNumber -> if (numberValid()) listener?.onCardComplete()
            CardInputListener.FocusField.ExpiryDate -> if (expiryDate() != null) listener?.onExpirationComplete()
            else -> if (cvcValid()) listener?.onCvcComplete()
        }
        val invalid = invalidFields()
        validCallback?.onInputChanged(invalid.isEmpty(), invalid)
    }

    val paymentMethodCreateParams: MethodParams?
        get() {
            val date = expiryDate()
            if (invalidFields().isNotEmpty() || date == null) return null
            val card = JSONObject().put("number", digits(number)).put("exp_month", date.monthValue)
                .put("exp_year", date.year).put("cvc", digits(cvc))
            return MethodParams(JSONObject().put("type", "card").put("card", card))
        }

    fun setCardInputListener(listener: CardInputListener?) {
        this.listener = listener
    }

    fun setCardValidCallback(callback: CardValidCallback?) {
        validCallback = callback
        val invalid = invalidFields()
        callback?.onInputChanged(invalid.isEmpty(), invalid)
    }
}
