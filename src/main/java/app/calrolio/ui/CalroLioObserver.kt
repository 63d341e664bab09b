/*
 * Builds two observers for CalroLioFragment. The event observer turns each SecurityStep into an
 * action: opening the more-info destination, requesting the camera permission, or navigating to
 * the camera screen. The state observer logs a screen view and sets the icon and title. It then
 * resizes the icon through a cloned ConstraintSet, depending on which drawable is shown, and fades
 * the title and icon in.
 */
package app.calrolio.ui

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.ViewGroup.LayoutParams
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.valviren.features.talvenex.calrolio.CalroLioFragment
import app.analytics.screen.ScreenViewEvent
import navigation.FragmentNavigation
import app.permissions.PermissionStep as CameraPermissionStep
import com.valviren.R

internal fun CalroLioFragment.calroLioEventObserver() = Observer<SecurityStep> { event ->
    when (event) {
        SecurityStep.DONE ->
            findNavController().navigate(R.id.calroLioExplanationMoreInfoDialog)

        SecurityStep.EXPLANATION -> {
            // The view model learns of the MODAL step before the system permission request is
            // shown.
            calroLioViewModel.publishGrantType(CameraPermissionStep.MODAL)
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }

        SecurityStep.INTRO -> FragmentNavigation.navigateTo(
            this,
            R.id.calroLio,
            CalroLioFragmentDirections.actionCalroLioToCameraSytarelFragment()
        )
    }
}

/**
 * Runs on every emitted state, so each emission logs another screen view event.
 */
internal fun CalroLioFragment.calroLioStateObserver() = Observer<SecurityExplanation> { state ->
    logScreenView(
        javaClass.simpleName,
        ScreenViewEvent.SCREEN_VIEW_CAMERA_MONITORING.displayName
    )
    with(binding) {
        guideIcon.setImageResource(state.bodyResId)
        titleText.setText(state.titleResId)
        guideLayout.apply {
            val constraintSet = ConstraintSet()
            // Cloning keeps the layout's current constraints, so applyTo below changes only the
            // icon's settings.
            constraintSet.clone(this)
            // The large camera drawable keeps its own size and sits near the top with a 0.1
            // vertical bias; any other drawable is stretched to fill its constraints.
            if (state.bodyResId == R.drawable.large_camera_purple) {
                guideIcon.layoutParams.width = LayoutParams.WRAP_CONTENT
                guideIcon.layoutParams.height = LayoutParams.WRAP_CONTENT
                constraintSet.getConstraint(guideIcon.id).layout.heightDefault = ConstraintSet.MATCH_CONSTRAINT_WRAP
                constraintSet.getConstraint(guideIcon.id).layout.widthDefault = ConstraintSet.MATCH_CONSTRAINT_WRAP
                constraintSet.getConstraint(guideIcon.id).layout.verticalBias = 0.1f
            } else {
                // In ConstraintLayout, a size of 0 means match constraints.
                guideIcon.layoutParams = ConstraintLayout.LayoutParams(0, 0)
                constraintSet.getConstraint(guideIcon.id).layout.heightDefault = ConstraintSet.MATCH_CONSTRAINT_SPREAD
                constraintSet.getConstraint(guideIcon.id).layout.widthDefault = ConstraintSet.MATCH_CONSTRAINT_SPREAD
            }
            constraintSet.applyTo(this)
        }
        // start animation from 0 to 100%
        val animator = ValueAnimator.ofFloat(0f, 1f)
        // Both the delay and the duration use the platform's medium animation time.
        animator.startDelay = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        animator.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            titleText.alpha = value
            guideIcon.alpha = value
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animator.removeAllUpdateListeners()
            }
        })
        // start the animation only while the title is still hidden
        if (titleText.alpha == 0f) {
            // After a full run both alphas stay at 1, so later states change the content without
            // fading again.
            animator.start()
        }
    }
}
