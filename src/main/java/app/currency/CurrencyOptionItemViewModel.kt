/*
 * Row model for one currency option: it copies the option's ISO code, symbol and default flag, and
 * builds a styled label from them on demand. Rows compare and hash by ISO code alone, so a row's
 * selection state never affects equality.
 */
package app.currency

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.valviren.mpp.domain.certificatestore.uimodels.CurrencyOption
import picker.CurrencyPickerParent
import java.util.Locale

class CurrencyOptionItemViewModel(
    val parent: CurrencyPickerParent,
    option: CurrencyOption,
) {
    val currencyISO: String = option.currencyISO
    val currencyDisplaySymbol: String = option.currencySymbol
    /**
     * Rebuilt on every read, so it uses the default locale in effect at that moment.
     */
    val displayName: SpannableStringBuilder
        get() = buildDisplayName()
    /**
     * Mutable so selectCurrency can change it in place. It starts from the option's default flag.
     */
    var selected = option.isDefault

    override fun toString(): String {
        return super.toString() + "displayName ='" + displayName + "'"
    }

    private fun buildDisplayName(): SpannableStringBuilder {
        val rawCurrencyIso = currencyISO
        var currencyISO = rawCurrencyIso
        val locale = Locale.getDefault()

        // Capitalise the first character of the ISO code
        if (currencyISO.isNotEmpty()) {
            val c = currencyISO[0]
            if (Character.isLowerCase(c)) {
                // titlecase returns a String, because some letters title-case to more than one
                // character.
                val upperCaseFirst = c.titlecase(locale)

                val modifiedFirstChar = StringBuilder().append(upperCaseFirst)
                    .append(currencyISO.substring(1))
                    .toString()
                currencyISO = modifiedFirstChar
            }
        }

        // For symbol "$" and ISO "usd" this gives "$ Usd". An ISO code that already starts upper
        // case is used unchanged.
        val spanString =
            StringBuilder().append(currencyDisplaySymbol).append(" ").append(currencyISO).toString()
        val index = currencyDisplaySymbol.length

        // The currency symbol is shown in bold
        return SpannableStringBuilder(spanString).apply {
            // Bolds from index 0 up to the symbol's length, so only "$" in "$ Usd". The inclusive
            // flags also extend the bold to text inserted at its edges.
            setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                index,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CurrencyOptionItemViewModel

        if (currencyISO != other.currencyISO) return false

        return true
    }

    /**
     * Matches equals, since both use only currencyISO.
     */
    override fun hashCode(): Int {
        return currencyISO.hashCode()
    }
}
