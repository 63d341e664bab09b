package com.valviren.features.talvenex.navigation

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

/** The checks' way out of their screens: leaving the checks, and the app's page in the system settings. */
interface ChecksRepository {
    fun skipChecks(activity: AppCompatActivity)
    fun openAppSystemSettings(activity: Activity)
}
