/*
 * One onboarding segment: texts, starting progress, span and duration to the next.
 */
package app.onboarding

data class AnimationSlice(
    val currentTextResources: TextResources,
    val currentProgress: Float,
    val nextTextResources: TextResources,
    val progressToNext: Float,
    val durationToNext: Long
)
