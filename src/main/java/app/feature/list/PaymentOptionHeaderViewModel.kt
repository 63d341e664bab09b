/*
 * Header entry in the payment picker list, carrying the availability that picks its title.
 */
package app.feature.list

data class PaymentOptionHeaderViewModel(val type: Availability) : PaymentPickerItem
