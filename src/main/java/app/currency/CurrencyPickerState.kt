package app.currency

/**
 * State of the currency picker: [DataStoreValue] while the options load, then [Content].
 */
sealed class CurrencyPickerState
