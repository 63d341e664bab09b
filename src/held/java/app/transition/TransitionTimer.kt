/*
 * Gives a duration in milliseconds for one of two cases chosen by the constructor: kind 0 wraps an
 * AnimationTimer built from an animatable's current value and velocity, while kind 1 keeps a
 * KeyStateHolder in source and an "Enter" or "Exit" label in value. getDuration branches on kind,
 * and applyTargetState needs a kind 1 instance, since it casts source and value to those types.
 */
package app.transition

import tooling.KeyStateHolder
import tooling.TransitionSpec
import collections.CollectionUtils
import animation.AnimationTimer
import animation.AnimationVector
import animation.TransitionModel

class TransitionTimer : DurationProvider {
    val kind: Int
    val source: Any?
    val value: Any

    constructor(meta: TransitionSpec) {
        kind = 0
        val initialValue = meta.animatable.currentValue()
        val targetValue = meta.animatable.currentValue()
        source = meta.animation.valueState.value
        val animationSpec = meta.spec
        val animatable = meta.animatable
        val converter = animatable.converter
        val velocity = converter.convertFromVector.invoke(animatable.state.velocityVector)
        value = AnimationTimer(
            animationSpec,
            converter,
            initialValue,
            targetValue,
            converter.convertToVector.invoke(velocity) as AnimationVector,
        )
    }

    constructor(holder: KeyStateHolder) {
        kind = 1
        source = holder
        // A true current state labels the timer "Exit", and false labels it "Enter".
        value = if (holder.transition.currentState() as Boolean) "Exit" else "Enter"
    }

    // Durations are kept in nanoseconds and reported in milliseconds, rounded up.
    override fun getDuration(): Long {
        when (kind) {
            0 -> {
                val nanoSeconds = (value as AnimationTimer).durationNanos
                return (nanoSeconds + 999999) / 1000000
            }
            else -> {
                // Only the transition's first animation is read; if it is missing or not a
                // TransitionModel the duration is 0. Example: a play time of 1 ns reports 1 ms.
                val child = CollectionUtils.getOrNull(0, (source as KeyStateHolder).transition.animations)
                val transition: TransitionModel? = if (child is TransitionModel) {
                    child
                } else {
                    null
                }
                val duration: Long
                if (transition != null) {
                    val nanoSeconds = (transition.playTimeState.value as Number).toLong()
                    duration = (nanoSeconds + 999999) / 1000000
                } else {
                    duration = 0L
                }
                return duration
            }
        }
    }

    fun applyTargetState() {
        val transition = (source as KeyStateHolder).transition
        // "Enter" sets the states from false to true, and "Exit" sets them from true to false.
        val pair = if ((value as String) == "Enter") {
            Pair(false, true)
        } else {
            Pair(true, false)
        }
        val initialState = pair.first
        val targetState = pair.second
        transition.setStates(initialState, targetState)
    }
}
