/*
 * Drawable.ConstantState that holds the look of a shape drawable: shape model and appearance,
 * fill, stroke and tint colors, alpha, scale, translation, insets, padding, shadow radius and
 * paint style. newDrawable builds an AvatarViewModel over this state, and the copy constructor
 * yields a separate state with the same values.
 */
package shape.corner;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import shape.ShapeAppearance;

public class ShapeDrawableState extends Drawable.ConstantState {
  public ColorStateList fillColor = null;
  public int insetBottom;
  public int insetLeft;
  public int insetRight;
  public int insetTop;
  public Paint.Style paintStyle;
  public Rect padding = null;
  /**
   * 255 is full opacity on the 0 to 255 alpha scale; scale starts at 1 and translation at 0, so a
   * fresh state draws untransformed.
   */
  public int alpha = 255;
  public float scaleX = 1.0f;
  public float scaleY = 1.0f;
  public ShapeAppearance shapeAppearance;
  public ShapeAppearanceModel shapeModel;
  public float shadowRadius = 0.0f;
  public ColorStateList strokeColor = null;
  public ColorStateList tintList = null;
  public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
  public float translationX = 0.0f;
  public float translationY = 0.0f;

  /**
   * Starts with zero insets, FILL_AND_STROKE painting and no appearance; colors, tint and padding
   * keep their field defaults.
   */
  public ShapeDrawableState(ShapeAppearanceModel shapeAppearanceModel) {
    this.insetLeft = 0;
    this.insetTop = 0;
    this.insetRight = 0;
    this.insetBottom = 0;
    this.paintStyle = Paint.Style.FILL_AND_STROKE;
    this.shapeModel = shapeAppearanceModel;
    this.shapeAppearance = null;
  }

  /**
   * Copies each field one by one; the shape model, appearance and color lists are shared by
   * reference, not duplicated.
   */
  public ShapeDrawableState(ShapeDrawableState shapeDrawableState) {
    this.insetLeft = 0;
    this.insetTop = 0;
    this.insetRight = 0;
    this.insetBottom = 0;
    this.paintStyle = Paint.Style.FILL_AND_STROKE;
    this.shapeModel = shapeDrawableState.shapeModel;
    this.shapeAppearance = shapeDrawableState.shapeAppearance;
    this.shadowRadius = shapeDrawableState.shadowRadius;
    this.fillColor = shapeDrawableState.fillColor;
    this.strokeColor = shapeDrawableState.strokeColor;
    this.tintMode = shapeDrawableState.tintMode;
    this.tintList = shapeDrawableState.tintList;
    this.alpha = shapeDrawableState.alpha;
    this.scaleX = shapeDrawableState.scaleX;
    this.insetRight = shapeDrawableState.insetRight;
    this.insetLeft = shapeDrawableState.insetLeft;
    this.scaleY = shapeDrawableState.scaleY;
    this.translationX = shapeDrawableState.translationX;
    this.translationY = shapeDrawableState.translationY;
    this.insetTop = shapeDrawableState.insetTop;
    this.insetBottom = shapeDrawableState.insetBottom;
    this.paintStyle = shapeDrawableState.paintStyle;
    // Padding alone goes into a new Rect, so changing one state's padding leaves the other's
    // alone; a null padding stays null.
    if (shapeDrawableState.padding != null) {
      this.padding = new Rect(shapeDrawableState.padding);
    }
  }

  @Override
  public final int getChangingConfigurations() {
    return 0;
  }

  @Override
  public Drawable newDrawable() {
    // Each call returns a new drawable over this same state object, already marked as mutated.
    AvatarViewModel avatarViewModel = new AvatarViewModel(this);
    avatarViewModel.mutated = true;
    return avatarViewModel;
  }
}
