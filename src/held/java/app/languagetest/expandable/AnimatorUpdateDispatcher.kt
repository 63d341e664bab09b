/*
 * Routes each ValueAnimator frame to one of fourteen animation targets chosen by `$index`, casting
 * `$this` to the type that branch expects and pushing the animated value into it. Branches 0
 * through 12 each handle one target, and every other index, negative ones included, falls to the
 * VolumeFragment fade. An index paired with the wrong `$this` type fails with ClassCastException
 * on the first frame, so callers must build both fields together. No state is kept between frames;
 * each call reads the animator afresh.
 */
package app.languagetest.expandable

import X5.w_2
import android.animation.ValueAnimator
import androidx.drawerlayout.widget.DrawerLayout
import androidx.media3.ui.DefaultTimeBar
import com.valviren.features.languagetest.expandablearea.ExpandableAreaFragment
import com.valviren.features.talvenex.complete.PFCCompleteFragment
import com.valviren.features.talvenex.rules.RulesFragment
import com.valviren.features.talvenex.volume.VolumeFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.internal.ClippableRoundedCornerLayout

/** Shared animator listener; [`$index`] selects what [`$this`] is and how it follows the animation. */
class AnimatorUpdateDispatcher(val `$this`: Any, val `$index`: Int) :
    ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    when (`$index`) {
      0 -> {
        val intValue = animation.animatedValue as Int
        val fragment = `$this` as ExpandableAreaFragment
        val layoutParams = fragment.requireView().layoutParams
        // The height is saved on the fragment and then applied to its layout params; requestLayout
        // is needed because editing the params alone does not trigger a new measure pass.
        fragment.currentHeight = intValue
        layoutParams.height = intValue
        fragment.requireView().requestLayout()
      }
      1 -> {
        val target = `$this` as Ii.c_2
        val floatValue = animation.animatedValue as Float
        // Scales the float to a 0-255 alpha by truncation, so 0.5 becomes 127 and 1.0 becomes 255,
        // while the raw float is stored unscaled on the next line.
        target.j.setAlpha((255.0f * floatValue).toInt())
        target.x = floatValue
      }
      2 -> {
        val intValue = animation.animatedValue as Int
        (`$this` as MaterialButton).setTextColor(intValue)
      }
      3 -> {
        val intValue = animation.animatedValue as Int
        (`$this` as MaterialCardView).setCardBackgroundColor(intValue)
      }
      4 -> {
        val floatValue = animation.animatedValue as Float
        val layout = `$this` as ClippableRoundedCornerLayout
        layout.a(layout.left, layout.top, layout.right, layout.bottom, floatValue)
      }
      5 -> {
        val drawable = `$this` as w_2
        if (drawable.N == X5.a_2.ENABLED) {
          drawable.invalidateSelf()
        } else {
          drawable.r?.s(drawable.b.a())
        }
      }
      6 -> {
        // Uses the animated fraction rather than the animated value, so this branch does not
        // depend on what type the animator produces.
        val animatedFraction = animation.animatedFraction
        val scrimColor = A2.e_2.g(-1728053248, Bi.a_2.c(Xi.a_2.a, animatedFraction, 0))
        (`$this` as DrawerLayout).setScrimColor(scrimColor)
      }
      7 -> {
        val bar = `$this` as DefaultTimeBar
        bar.K = animation.animatedValue as Float
        bar.invalidate(bar.a)
      }
      // Case 8 is CompleteContentFadeUpdater's (moved out).
      8 -> app.talvenex.complete.CompleteContentFadeUpdater(`$this` as PFCCompleteFragment).onAnimationUpdate(animation)
      9 -> {
        val floatValue = animation.animatedValue as Float
        (`$this` as k.f_2).setProgress(floatValue)
      }
      10 -> {
        val floatValue = animation.animatedValue as Float
        (`$this` as Ui.d_2).a(floatValue)
      }
      11 -> {
        val target = `$this` as jj.h_2
        val floatValue = animation.animatedValue as Float
        target.d.setAlpha(floatValue)
      }
      12 -> {
        val binding = (`$this` as RulesFragment).binding
        val floatValue = animation.animatedValue as Float
        binding.contentView.setAlpha(floatValue)
      }
      else -> {
        // Reached for every index outside 0 to 12; the same value is read and cast four times, so
        // all four views fade in step.
        val binding = (`$this` as VolumeFragment).binding
        binding.headerView.setAlpha(animation.animatedValue as Float)
        binding.contentView.setAlpha(animation.animatedValue as Float)
        binding.footerView.setAlpha(animation.animatedValue as Float)
        binding.actionView.setAlpha(animation.animatedValue as Float)
      }
    }
  }
}
