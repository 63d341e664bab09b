/*
 * Implements ChecksRepository. Skipping fetches the activity-scoped ChecksViewModel and marks it
 * skipped. The settings action opens the app's details page in the system settings.
 */
package com.valviren.features.talvenex.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.valviren.features.talvenex.ChecksViewModel
import com.valviren.features.talvenex.ChecksViewModelFactory

/** The checks navigator: skipping ends the checks activity's flow through its view model. */
class ChecksNavigator : ChecksRepository {

    override fun skipChecks(activity: AppCompatActivity) {
        // If the activity takes its view model from this same store, the Skipped state reaches its
        // observer. setValue requires the main thread.
        ViewModelProvider(activity, ChecksViewModelFactory(activity))[ChecksViewModel::class.java].onChecksSkipped()
    }

    override fun openAppSystemSettings(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
