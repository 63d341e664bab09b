/*
 * Logs which app a score was shared to: onReceive reads the chooser's chosen component from the
 * intent and hands its package name to a logging coroutine launched in GlobalScope, which keeps
 * running after onReceive returns.
 */
package com.valviren.features.dashboard

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent
import app.events2.shareScoreLoggingCoroutine
import com.valviren.mpp.domain.analytics.usecases.AnalyticsShareLogger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ScoreShareBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Fetched from Koin on first access; the synchronized lazy runs that lookup only once.
     */
    val analyticsShareLogger: AnalyticsShareLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    override fun onReceive(context: Context, intent: Intent) {
        val packageName = intent.let {
            val sharedComponent =
                it.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
            // Null when the intent carries no chosen component, and that null reaches the logger
            // unchanged.
            sharedComponent?.packageName
        }

        GlobalScope.launch {
            shareScoreLoggingCoroutine(packageName)
        }
    }

}
