package app.feature.list

/**
 * One row of the payment provider picker: a section header or a payment method.
 */
interface PaymentPickerItem
