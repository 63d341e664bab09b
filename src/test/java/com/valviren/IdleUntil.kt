package com.valviren

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The tests' wait: idles the main looper until [done] holds, at most fifteen seconds. */
fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15_000
    while (!done() && System.currentTimeMillis() < deadline) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
