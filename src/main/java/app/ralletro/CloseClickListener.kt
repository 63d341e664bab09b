package app.ralletro

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Case 10 of the held [ViewClickListener] on its own: a screen's close button goes back from it.
 */
class CloseClickListener(private val target: Fragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        NavHostFragment.findNavController(target).popBackStack()
    }
}
