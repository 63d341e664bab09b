package com.valviren

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * The tests' wait: idles the main looper until [done] holds, at most fifteen seconds, and at least fifteen seconds of the
 * looper's clock (150 steps), so that the program's own delays get their time on a loaded machine whose steps are slow.
 */
fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15_000
    var steps = 0
    while (!done() && (steps++ < 150 || System.currentTimeMillis() < deadline)) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
