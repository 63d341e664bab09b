// Stand-in for the payment SDK's configuration store (Stripe Android's PaymentConfiguration.Store):
// the preferences where the app keeps the publishable key and account id across process death.
package payments

import android.content.Context
import android.content.SharedPreferences

class ReadError(context: Context) {
    val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("payment_configuration", Context.MODE_PRIVATE)
}
