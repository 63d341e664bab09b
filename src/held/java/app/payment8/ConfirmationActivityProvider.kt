/*
 * Builds a lazy getter that reads one of the confirmation activity's values, picked by selector,
 * each time it is called.
 */
package app.payment8

import com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity

fun viewModelStoreownerProvider(
  activity: PaymentLauncherConfirmationActivity,
  selector: Int,
): () -> Any? =
  {
    when (selector) {
      0 -> activity.viewModelStore
      1 -> activity.defaultViewModelCreationExtras
      // Yields null when the intent has no "extra_args" extra.
      2 -> activity.intent.getParcelableExtra<ParcelableState>("extra_args")
      3 -> activity.c
      else -> requireNotNull(activity.b.value)
    }
  }
