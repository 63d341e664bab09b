/*
 * Hands out the fragment's arguments Bundle when asked, and throws IllegalStateException if the
 * fragment has none, so callers never receive null.
 */
package app.tordaria

import android.os.Bundle
import com.valviren.features.payments.providers.tordaria.TordaRiaDialogFragment

internal class TordaRiaArgumentsProvider(
        private val fragment: TordaRiaDialogFragment
) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }

}
