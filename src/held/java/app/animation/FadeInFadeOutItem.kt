/*
 * Holds one transition for a fade-in/fade-out item, and compares and hashes instances by that
 * transition alone.
 */
package app.animation

import app.compose.lambda.ComposableContent

data class FadeInFadeOutItem(
    val transition: ComposableContent,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FadeInFadeOutItem) return false

        return this.transition == other.transition
    }

    override fun hashCode(): Int {
        return transition.hashCode()
    }

    override fun toString(): String {
        // The key shown is always null because the class holds no key.
        return "FadeInFadeOutAnimationItem(key=null, transition=$transition)"
    }
}
