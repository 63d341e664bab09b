/*
 * Reports a transition's duration in milliseconds as the larger of its longest infinite
 * animation's single pass and the value returned by nonInfiniteDuration.
 */
package app.transition

import tooling.TransitionClock
import app.defaults.DispatchFunction0
import animation.InfiniteSpec
import animation.ReadAloudDependencies
import animation.RepeatMode

class InfiniteTransitionClock(
    val clock: TransitionClock,
    val nonInfiniteDuration: DispatchFunction0,
) : DurationProvider {
    override fun getDuration(): Long =
        Math.max(
            findLongestDuration(),
            (nonInfiniteDuration.invoke() as Number).toLong(),
        )

    fun findLongestDuration(): Long {
        val h = clock.animation.transition
        val durations =
            h.animations().map { animState ->
                computeIterationDuration(animState as ReadAloudDependencies)
            }
        // An empty animation list yields 0.
        val maxDuration = durations.maxOrNull()
        val longest = maxDuration ?: 0L
        // Nanoseconds to milliseconds, rounded up.
        return (longest + 999999) / 1000000
    }

    companion object {
        @JvmStatic
        fun computeIterationDuration(state: ReadAloudDependencies): Long {
            val spec = state.animationSpec as InfiniteSpec
            // Reverse mode counts two iterations. Example: delay 100 ms, duration 300 ms and
            // Reverse give (100 + 2 × 300) × 1,000,000 = 700,000,000 ns, which findLongestDuration
            // turns back into 700 ms.
            val iterations = if (spec.repeatMode == RepeatMode.Reverse) 2 else 1
            val animation = spec.animation.vectorize(state.typeConverter)
            return (animation.delayMillis().toLong() + (iterations * animation.durationMillis())) * 1000000L
        }
    }
}
