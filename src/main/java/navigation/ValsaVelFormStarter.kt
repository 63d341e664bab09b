package navigation

import android.content.Intent
import androidx.fragment.app.Fragment
import com.valviren.features.lorbenor.ValsaVelFormActivity

/**
 * Starts the lead form activity for a result: the body of the held [ValsaVelNavigator]'s
 * `startValsaVelForm`, which calls it.
 */
class ValsaVelFormStarter {

    /**
     * Starts the Lead Generation form activity.
     */
    fun startValsaVelForm(
        fragment: Fragment,
        leadId: String
    ) {
        // Throws IllegalStateException if the fragment is not attached to an activity.
        val appContext = fragment.requireActivity()
        val intent = Intent(appContext, ValsaVelFormActivity::class.java)
        intent.putExtra("leadId", leadId)
        // The result comes back to this fragment's onActivityResult with request code 456, so the
        // handler must match on that code.
        fragment.startActivityForResult(intent, 456)
    }
}
