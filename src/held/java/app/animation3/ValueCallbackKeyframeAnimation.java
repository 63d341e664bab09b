/*
 * Supplies an animation value from a callback instead of keyframes. The keyframe list is empty,
 * setCurrentProgress only stores the progress, and every read of the current value calls the
 * callback again.
 */
package app.animation3;

import androidx.camera.view.v_2;

import app.animation2.Keyframe;

import java.util.Collections;

public final class ValueCallbackKeyframeAnimation extends ObservableSource2 {
  public final Object constantValue;

  public ValueCallbackKeyframeAnimation(v_2 valueCallback, Object value) {
    super(Collections.emptyList());
    setValueCallback(valueCallback);
    constantValue = value;
  }

  @Override public final void clearCallback() {
    if (callback != null) {
        super.clearCallback();
    }
  }

  @Override public final void setCurrentProgress(float progress) {
    this.progress = progress;
  }

  @Override public final float getStartProgress() {
    return 1f;
  }

  @Override public final Object getValueForProgress(Keyframe keyframe, float progress) {
    return getCurrentValue();
  }

  /**
   * Passes constantValue as both values and the stored progress three times to callback.p.
   * getValueForProgress ignores its keyframe and progress and returns this same result.
   */
  @Override public final Object getCurrentValue() {
    return callback.p(0f, 0f, constantValue, constantValue, progress, progress, progress);
  }
}
