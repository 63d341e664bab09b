/*
 * Kind 0 returns the fragment's arguments and throws IllegalStateException when they are null; any
 * other kind returns the fragment itself.
 */
package app.feature.list

import com.valviren.features.payments.paymentproviderpickerdialog.PaymentProviderPickerDialogFragment

class PaymentProviderArgsSupplier(val fragment: PaymentProviderPickerDialogFragment, private val kind: Int) : () -> Any?  { override fun invoke(): Any? = when(kind) { 0 -> fragment.arguments ?: error("Fragment " + fragment + " has null arguments"); else -> fragment } }
