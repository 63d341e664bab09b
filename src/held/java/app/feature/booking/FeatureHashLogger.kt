package app.feature.booking

import com.bumptech.glide.c_2

/**
 * Logs the hash code of the currently active feature set.
 */
internal suspend fun ViolationFlowBuilder.featureHashLogger(activeFeatures: Set<*>) {
    // The hash of the set changes when its members change, so it can be used to tell one active
    // feature set from another.
    c_2.x("🧠| ${this::class.simpleName} New active feature hashcode: ${activeFeatures.hashCode()}")
}
