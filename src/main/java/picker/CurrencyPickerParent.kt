package picker

/**
 * Receives the ISO code of the currency that a picker row selects.
 */
fun interface CurrencyPickerParent {
    operator fun invoke(currencyISO: String?)
}
