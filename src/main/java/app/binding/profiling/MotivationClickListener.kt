/*
 * Turns a tap on a motivation option button into a Motivation value and has the fragment's view
 * model load it in a coroutine.
 */
package app.binding.profiling

import android.view.View
import androidx.lifecycle.viewModelScope
import com.valviren.R
import com.valviren.features.profiling.motivation.ProfilingMotivationFragment
import com.valviren.mpp.domain.profiling.models.Motivation
import kotlinx.coroutines.launch

class MotivationClickListener : View.OnClickListener {
    @JvmField
    var fragment: ProfilingMotivationFragment? = null

    override fun onClick(view: View) {
        // fragment must be assigned before any click, or the !! throws.
        fragment!!.let { safeFragment ->
            val viewModel = safeFragment.getViewModel()
            // Only five button ids map to a value; any other view, option four and seven included,
            // throws.
            val motivation = when (view.id) {
                R.id.option_one_button -> Motivation.IELTS_STUDY
                R.id.option_two_button -> Motivation.IELTS_VISA
                R.id.option_three_button -> Motivation.JOB
                R.id.option_five_button -> Motivation.STUDENT
                R.id.option_six_button -> Motivation.TEACHER
                else -> throw EnumConstantNotPresentException(Motivation::class.java, "UNKNOWN")
            }
            viewModel.viewModelScope.launch {
                viewModel.loadMotivation(motivation)
            }
        }
    }
}
