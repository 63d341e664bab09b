/*
 * Turns the Lottie composition's markers into the fragment's AnimationSlice list, then starts the
 * first-page intro or, on restore or a later page, re-links the progress mediator to the pager's
 * page-change data. The first marker yields no slice, so slices[i] comes from marker i + 1, and
 * the title and subtitle arrays must cover every marker index.
 */
package app.onboarding

import android.os.Bundle
import android.view.View
import app.bindingkeys.StringResources
import app.bindingkeys.ViewIds
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.valviren.features.authentication.onboarding.OnBoardingFragment

fun buildSlices(
    fragmentView: View,
    fragment: OnBoardingFragment,
    animationComposition: LottieComposition?,
    savedInstanceState: Bundle?
) {
    val maxFrame = fragmentView.findViewById<LottieAnimationView>(ViewIds.animation_view)!!.maxFrame
    val markers = animationComposition!!.markers
    val frameRate: Float = animationComposition.frameRate
    val animationTitleIds = fragment.titles
    val animationSubTitleIds = fragment.subtitles
    fragment.slices = ArrayList(
        markers.mapIndexed { index, marker ->
            when (index) {
                // Branches are checked in order, so a single marker matches index 0 and produces
                // no slices, as does an empty marker list.
                0 -> {
                    null
                }
                // The final segment has no next texts; its duration runs from the marker to the
                // last frame, e.g. maxFrame 300 and startFrame 240 at 30 fps give 60 / 30 * 1000 =
                // 2000 ms.
                markers.lastIndex -> AnimationSlice(
                    currentTextResources = TextResources(
                        animationTitleIds[markers.lastIndex]?.let { fragment.getString(it) },
                        animationSubTitleIds[markers.lastIndex]?.let { fragment.getString(it) }
                    ),
                    currentProgress = maxFrame,
                    nextTextResources = TextResources(null, null),
                    progressToNext = 1f,
                    durationToNext = ((maxFrame - marker.startFrame) / frameRate * 1000).toLong()
                )
                else -> AnimationSlice(
                    currentTextResources = TextResources(
                        animationTitleIds[index]?.let { fragment.getString(it) },
                        animationSubTitleIds[index]?.let { fragment.getString(it) }
                    ),
                    currentProgress = marker.startFrame / maxFrame,
                    nextTextResources = TextResources(
                        animationTitleIds[index + 1]?.let { fragment.getString(it) },
                        animationSubTitleIds[index + 1]?.let { fragment.getString(it) }
                    ),
                    progressToNext = (markers[index + 1].startFrame - marker.startFrame) / maxFrame,
                    durationToNext = ((markers[index + 1].startFrame - marker.startFrame) / frameRate * 1000).toLong()
                )
            }
        }.filterNotNull()
    )

    if (savedInstanceState == null && fragment.binding.viewPager.currentItem == 0) {
        fragment.binding.descriptionText.text =
            fragment.getString(StringResources.onboarding_anim_1_title)
        with(fragment.binding.animationView) {
            progress = 0.0f
            // The String overload of setMaxFrame takes the maximum frame from the marker with that
            // name.
            setMaxFrame("2")
            addAnimatorUpdateListener(
                OnBoardingUpdateListener(
                    fragment,
                    1
                )
            )
            addAnimatorListener(fragment.touchListener)
            playAnimation()
        }
    } else {
        // The old source is removed first because MediatorLiveData rejects re-adding a source with
        // a different observer, and the lambda is new on each call.
        fragment.progressMediator.removeSource(fragment.pageChangeCallback.liveData)
        fragment.progressMediator.addSource(
            fragment.pageChangeCallback.liveData,
            { fragment.progressMediator.postValue(it) }
        )
    }
    fragment.binding.logoImage.setOnClickListener { fragment.onActionClick() }
}
