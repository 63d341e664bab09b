/*
 * Turns a parsed transform model into separate animations and combines their current values into
 * one android.graphics.Matrix. The constructor creates an animation for each model factory that is
 * present. addAnimationsTo hands them all to a layer, and setProgress attaches one update listener
 * to each non-null animation. applyValueCallback picks a property by reference identity and either
 * attaches a callback or puts in a callback-driven animation. getMatrix and getMatrixForRepeater
 * both reset and refill the same matrix field, so a returned matrix is valid only until the next
 * call of either method.
 */
package app.animation3;

import properties.CurrencyConversion;

import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.camera.view.v_2;

import app.animation2.FloatSize;
import app.animation2.Keyframe;
import layers.AnimationLayer;
import animation.values.ShapeContentParser;

import java.util.Collections;

/**
 * Builds a transform matrix from keyframe animations, including a skew transform,
 * reusing preallocated matrices.
 */
public final class TransformKeyframeAnimation {

  /**
   * Shared output of getMatrix and getMatrixForRepeater. Both reset it first, so a caller that
   * keeps the returned matrix across calls must copy it.
   */
  public final Matrix matrix = new Matrix();

  public ObservableSource2 anchorPoint;
  public ObservableSource2 position;
  public ObservableSource2 scale;
  public ObservableSource2 rotation;
  public ObservableSource2 opacity;
  public Observable2 skewAngle;

  public Observable2 skew;
  /**
   * Scratch matrices and the 9-entry value buffer for the skew step. The constructor allocates
   * them only when the model supplies a skew animation and leaves them null otherwise. getMatrix
   * writes to them whenever skew is non-null.
   */
  public final Matrix skewMatrixB;
  public final Matrix skewMatrixC;
  public final Matrix skewMatrixD;
  public final float[] skewValues;

  public ObservableSource2 startOpacity;
  public ObservableSource2 endOpacity;

  /**
   * Each animation field comes from the model factory read in its own statement and is null when
   * that factory is null. The pairing goes by statement order, not by matching names: scale comes
   * from positionFactory and rotation from scaleFactory.
   */
  public TransformKeyframeAnimation(ShapeContentParser model) {
    anchorPoint =
        model.composition == null ? null : model.composition.createAnimation();
    position =
        model.valueSource == null ? null : model.valueSource.createAnimation();
    scale =
        model.positionFactory == null ? null : model.positionFactory.createAnimation();
    rotation = model.scaleFactory == null ? null : model.scaleFactory.createAnimation();
    if (model.rotationValue != null) {
        skew = (Observable2) model.rotationValue.createAnimation();
    } else {
        skew = null;
    }
    // These are sized from the skew that exists at construction. A skew created later by
    // applyValueCallback does not allocate them.
    if (skew != null) {
      skewMatrixB = new Matrix();
      skewMatrixC = new Matrix();
      skewMatrixD = new Matrix();
      skewValues = new float[9];
    } else {
      skewMatrixB = null;
      skewMatrixC = null;
      skewMatrixD = null;
      skewValues = null;
    }
    if (model.anchorValue == null) {
        skewAngle = null;
    } else {
        skewAngle = (Observable2) model.anchorValue.createAnimation();
    }
    // Unlike the other fields, opacity has no else branch here and keeps its default null when
    // rotationFactory is null.
    if (model.rotationFactory != null) {
        opacity = model.rotationFactory.createAnimation();
    }
    if (model.opacityFactory != null) {
      startOpacity = model.opacityFactory.createAnimation();
    } else {
      startOpacity = null;
    }
    if (model.startOpacityFactory != null) {
      endOpacity = model.startOpacityFactory.createAnimation();
    } else {
      endOpacity = null;
    }
  }

  /**
   * Passes all nine fields in a fixed order, opacity values first, and hands null fields to the
   * layer as they are.
   */
  public final void addAnimationsTo(AnimationLayer layer) {
    layer.addAnimation(opacity);
    layer.addAnimation(startOpacity);
    layer.addAnimation(endOpacity);
    layer.addAnimation(anchorPoint);
    layer.addAnimation(position);
    layer.addAnimation(scale);
    layer.addAnimation(rotation);
    layer.addAnimation(skew);
    layer.addAnimation(skewAngle);
  }

  /**
   * Only registers the same listener on every non-null animation. A field replaced later by
   * applyValueCallback gets the listener only if this is called again.
   */
  public final void setProgress(Callback2 listener) {
    if (opacity != null) {
        opacity.addUpdateListener(listener);
    }
    if (startOpacity != null) {
      startOpacity.addUpdateListener(listener);
    }
    if (endOpacity != null) {
      endOpacity.addUpdateListener(listener);
    }
    if (anchorPoint != null) {
        anchorPoint.addUpdateListener(listener);
    }
    if (position != null) {
        position.addUpdateListener(listener);
    }
    if (scale != null) {
        scale.addUpdateListener(listener);
    }
    if (rotation != null) {
        rotation.addUpdateListener(listener);
    }
    if (skew != null) {
        skew.addUpdateListener(listener);
    }
    if (skewAngle != null) {
        skewAngle.addUpdateListener(listener);
    }
  }

  /**
   * Compares property by reference identity against fixed constants and returns true when a branch
   * handled it. An existing animation gets the callback set on it. A missing one is replaced by a
   * ValueCallbackKeyframeAnimation holding a constant default: an empty PointF for anchor and
   * position, a FloatSize for scale, 0f for rotation, 100 for opacity and 100f for start and end
   * opacity. The c and d branches apply only when position is an AccountDetailsViewModel;
   * otherwise the checks go on and can end in false. Animations created here are not added to a
   * layer or given listeners.
   */
  public final boolean applyValueCallback(
      final ColorFilter property, final v_2 callback) {
    if (property == CurrencyConversion.a) {
      if (anchorPoint == null) {
        anchorPoint = new ValueCallbackKeyframeAnimation(callback, new PointF());
      } else {
          anchorPoint.setValueCallback(callback);
      }
    } else if (property == CurrencyConversion.b) {
      if (position == null) {
        position = new ValueCallbackKeyframeAnimation(callback, new PointF());
      } else {
          position.setValueCallback(callback);
      }
    } else if (property == CurrencyConversion.c
        && position instanceof AccountDetailsViewModel) {
        ((AccountDetailsViewModel) position).xValueCallback = callback;
    } else if (property == CurrencyConversion.d
        && position instanceof AccountDetailsViewModel) {
        ((AccountDetailsViewModel) position).yValueCallback = callback;
    } else if (property == CurrencyConversion.j) {
      if (scale == null) {
        scale = new ValueCallbackKeyframeAnimation(callback, new FloatSize());
      } else {
          scale.setValueCallback(callback);
      }
    } else if (property == CurrencyConversion.k) {
      if (rotation == null) {
        rotation = new ValueCallbackKeyframeAnimation(callback, 0f);
      } else {
          rotation.setValueCallback(callback);
      }
    } else if ((Object) property == Integer.valueOf(3)) {
        if (opacity == null) {
            opacity = new ValueCallbackKeyframeAnimation(
                callback, 100);
        } else {
            opacity.setValueCallback(callback);
        }
    } else if (property == CurrencyConversion.x) {
      if (startOpacity == null) {
        startOpacity = new ValueCallbackKeyframeAnimation(callback, 100f);
      } else {
          startOpacity.setValueCallback(callback);
      }
    } else if (property == CurrencyConversion.y) {
      if (endOpacity == null) {
        endOpacity = new ValueCallbackKeyframeAnimation(callback, 100f);
      } else {
          endOpacity.setValueCallback(callback);
      }
    } else if (property == CurrencyConversion.l) {
      // Skew and skew angle get a one-keyframe Observable2 at 0f, not a
      // ValueCallbackKeyframeAnimation, so getFloatValue in getMatrix still works on them. The
      // callback is then set on either the new or the existing animation.
      if (skew == null) {
        skew = new Observable2(
            Collections.singletonList(new Keyframe(Float.valueOf(0f))));
      }

      skew.setValueCallback(callback);
    } else if (property == CurrencyConversion.m) {
      if (skewAngle == null) {
        skewAngle = new Observable2(
                Collections.singletonList(new Keyframe(Float.valueOf(0f))));
      }

      skewAngle.setValueCallback(callback);
    } else {
        return false;
    }

    return true;
  }

  /**
   * Zeroes the shared 9-value buffer so each skew matrix starts from all zeros. It needs
   * skewValues to be allocated.
   */
  public final void resetSkewValues() {
    for (int i = 0; i < 9; i++) {
      skewValues[i] = 0;
    }
  }

  /**
   * Returns a matrix combining position, rotation, skew, scale and anchor point.
   */
  public final Matrix getMatrix() {
    // Each step is pre-concatenated, so a point is mapped in reverse order: anchor offset first,
    // then scale, skew, rotation and finally position. A step is skipped when it would be the
    // identity (zero offset, zero angle or unit scale).
    matrix.reset();

    if (position != null) {
      PointF position = (PointF) this.position.getCurrentValue();
      if (position != null) {
        float x = position.x;
        float y = position.y;
        if (x != 0 || y != 0) {
          matrix.preTranslate(x, y);
        }
      }
    }

    if (rotation != null) {
      float rotation;
      // A callback-driven rotation yields a boxed Float from getCurrentValue. A keyframe rotation
      // is read as a float through Observable2.
      if (this.rotation instanceof ValueCallbackKeyframeAnimation) {
        rotation = (Float) this.rotation.getCurrentValue();
      } else {
        rotation =
            ((Observable2) this.rotation).getFloatValue();
      }

      if (rotation != 0f) {
        matrix.preRotate(rotation);
      }
    }

    if (skew != null) {
      // The angle used is 90 minus the skew angle. With no skewAngle animation, the fixed cos 0
      // and sin 1 therefore match a skew angle of 0.
      float cosAngle =
          this.skewAngle == null ? 0 : (float) Math.cos(Math.toRadians(-skewAngle.getFloatValue() + 90));
      float sinAngle = this.skewAngle == null ? 1 : (float) Math.sin(Math.toRadians(-skewAngle.getFloatValue() + 90));
      float tan = (float) Math.tan(Math.toRadians(this.skew.getFloatValue()));

      // Rotate by skewAngle
      resetSkewValues();
      skewValues[Matrix.MSCALE_X] = cosAngle;
      skewValues[Matrix.MSKEW_X] = sinAngle;
      skewValues[Matrix.MSKEW_Y] = -sinAngle;
      skewValues[Matrix.MSCALE_Y] = cosAngle;
      skewValues[Matrix.MPERSP_2] = 1;
      skewMatrixB.setValues(skewValues);

      // Shear by the skew
      resetSkewValues();
      skewValues[Matrix.MSCALE_X] = 1;
      skewValues[Matrix.MSKEW_Y] = tan;
      skewValues[Matrix.MSCALE_Y] = 1;
      skewValues[Matrix.MPERSP_2] = 1;
      skewMatrixC.setValues(skewValues);

      // Rotate back by skewAngle
      resetSkewValues();
      skewValues[Matrix.MSCALE_X] = cosAngle;
      skewValues[Matrix.MSKEW_X] = -sinAngle;
      skewValues[Matrix.MSKEW_Y] = sinAngle;
      skewValues[Matrix.MSCALE_Y] = cosAngle;
      skewValues[Matrix.MPERSP_2] = 1;
      skewMatrixD.setValues(skewValues);

      // Combines the three into D·C·B, so B rotates first, C shears and D (the transpose of B)
      // rotates back. Worked case with no skewAngle (cos 0, sin 1) and a skew of 45 (tan 1): point
      // (0,1) goes to (1,0) under B, to (1,1) under C and to (-1,1) under D, while (1,0) returns
      // to (1,0). The result is a horizontal shear x' = x - y.
      skewMatrixC.preConcat(skewMatrixB);
      skewMatrixD.preConcat(skewMatrixC);
      matrix.preConcat(skewMatrixD);
    }

    // The scale value is a FloatSize of width and height; (1, 1) leaves the matrix unchanged.
    if (scale != null) {
      FloatSize scale = (FloatSize) this.scale.getCurrentValue();
      float sx = scale.width;
      float sy = scale.height;
      if (sx != 1f || sy != 1f) {
        matrix.preScale(sx, sy);
      }
    }

    // Translating by the negated anchor moves the anchor to the origin, so scale, skew and
    // rotation act around it before position is applied.
    if (anchorPoint != null) {
      PointF anchorPoint = (PointF) this.anchorPoint.getCurrentValue();
      if (anchorPoint != null && (anchorPoint.x != 0 || anchorPoint.y != 0)) {
        matrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
      }
    }

    return matrix;
  }

  /**
   * Returns a matrix of position, scale and rotation, each scaled by the given amount.
   */
  public final Matrix getMatrixForRepeater(float amount) {
    // Builds a partial transform for repeated copies: translation is multiplied by amount, scale
    // is raised to the power amount and rotation is multiplied by amount, while skew is ignored.
    // With position (10,0), scale 2 and amount 3, the offset is (30,0) and the scale is 8. An
    // amount of 0 gives no offset, scale 1 and no rotation.
    PointF position = this.position == null ? null : (PointF) this.position.getCurrentValue();
    FloatSize scale = this.scale == null ? null : (FloatSize) this.scale.getCurrentValue();

    matrix.reset();

    if (position != null) {
      matrix.preTranslate(position.x * amount, position.y * amount);
    }

    if (scale != null) {
      double scaleX = Math.pow(scale.width, amount);
      double scaleY = Math.pow(scale.height, amount);
      matrix.preScale((float) scaleX, (float) scaleY);
    }

    if (rotation != null) {
      float rotation = (Float) this.rotation.getCurrentValue();
      PointF anchorPoint = null;
      if (this.anchorPoint != null) {
          anchorPoint = (PointF) this.anchorPoint.getCurrentValue();
      }
      // Rotation pivots on the current anchor point, or on the origin when there is no anchor
      // animation. Unlike getMatrix, this method does not translate the anchor away.
      matrix.preRotate(rotation * amount, anchorPoint == null ? 0 : anchorPoint.x,
          anchorPoint == null ? 0 : anchorPoint.y);
    }

    return matrix;
  }

}
