package com.valviren.features.languagetest.templates

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.valviren.idleUntil
import org.robolectric.RuntimeEnvironment

/**
 * A speaking template's Record, then its Stop once a second is recorded: the recording attempt events that the analytics
 * stand-in logged meanwhile, by name (`TST_RECORD_UI_ATTEMPT_STARTED`, `TST_RECORD_UI_ATTEMPT_COMPLETED`), once the
 * completed one is in.
 */
internal fun recordAndStop(fragment: Fragment): Map<String, List<Bundle>> {
    val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
    val before = synchronized(firebase) { firebase.events.size }
    fun logged() = synchronized(firebase) { firebase.events.drop(before).filter { it.key.startsWith("TST_RECORD_UI_ATTEMPT") } }
        .groupBy({ it.key }, { it.value })
    idleUntil { "Record" in texts(fragment.requireView()) }
    recordThenStop(fragment)
    idleUntil { "TST_RECORD_UI_ATTEMPT_COMPLETED" in logged() }
    return logged()
}
