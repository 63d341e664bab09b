package com.valviren.features.talvenex.testintro

import androidx.activity.ComponentActivity
import app.lifecycle.ActivityLifecycleTracker

/**
 * Navigation out of the start-denied screen (written from its call, as no file held it): back pops
 * the started activity's navigation through its back dispatcher.
 */
class TalveNexNavigator(private val activityLifecycleTracker: ActivityLifecycleTracker) {
    fun goBack() {
        (activityLifecycleTracker.currentActivityRef.get() as ComponentActivity).onBackPressedDispatcher.onBackPressed()
    }
}
