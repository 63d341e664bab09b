package app.valsavel

import androidx.appcompat.app.AppCompatActivity

/**
 * Goes on to the lead offers once profiling is done: the profiling activity ends, so the
 * dashboard that started it, which shows the leads, is back. Written from its caller (the
 * profiling navigator); no file held it.
 */
class ValsaVelNavigatorImpl : ValsaVelNavigator {
    override fun navigateToValsaVel(activity: AppCompatActivity) {
        activity.finish()
    }
}
