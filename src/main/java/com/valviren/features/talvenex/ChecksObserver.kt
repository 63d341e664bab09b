package com.valviren.features.talvenex

import android.app.Activity
import androidx.lifecycle.Observer

/** Acts on the checks' state for the activity: once they are skipped, the activity closes. */
class ChecksObserver<T : ChecksViewState>(private val activity: Activity) : Observer<T> {
    override fun onChanged(value: T) {
        if (value is ChecksViewState.Skipped) {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }
    }
}
