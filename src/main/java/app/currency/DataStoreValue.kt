package app.currency

/**
 * The currency options are loading.
 */
object DataStoreValue : CurrencyPickerState()
