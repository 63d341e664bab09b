package app.ralletro

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.valviren.features.certificatestore.CertificateTier3RedeemDialog

/**
 * Case 14 of the held [ViewClickListener] on its own: the tier 3 redeem dialog's button closes it (its scrambled
 * `findNavController(..)` call is `NavHostFragment.findNavController(..).popBackStack()`).
 */
internal class RedeemTier3ClickListener(private val target: CertificateTier3RedeemDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
                NavHostFragment.findNavController(this.target).popBackStack()
    }
}
