package app.valsavel

import androidx.appcompat.app.AppCompatActivity

/**
 * Where a finished profiling goes on to the lead offers. Written from its caller (the profiling
 * navigator); no file held it.
 */
interface ValsaVelNavigator {
    fun navigateToValsaVel(activity: AppCompatActivity)
}
