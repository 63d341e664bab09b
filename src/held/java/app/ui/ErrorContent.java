/*
 * Draws one of two pieces of error UI, chosen by kind. Kind 0 loads the ic_error drawable from the
 * Android context and turns it into a bitmap image. It remembers a painter for that image and
 * draws a centred icon, but only when the captured text is non-null. Any other kind draws the
 * captured text at 12 sp in half-alpha colour. Both branches skip their work when the runtime says
 * nothing changed.
 */
package app.ui;

import app.compose.view.AndroidLocals;

import res.DrawableIds;

import app.animation.TextComposables;

import icons.ArrowIcons;

import app.support.util.ComposeRuntime;

import compat.ContextDrawables;

import uicore.ComposeModifier;
import uicore.ModifierCompanion;
import uicore.Alignments;
import uicore.AlignmentSpec;

import scale.Scaling;
import scale.Scalings;

import graphics.BitmapImage;
import graphics.Colors;

import painting.IconPainter;

import units.Units;

import runtime.Composer;
import runtime.ComposeEmpty;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ErrorContent implements Function2 {
    /**
     * Selects the branch in invoke: 0 draws the icon, and every other value draws the text.
     */
    public final int kind;
    public final String $text;

    public ErrorContent(String str, int i) {
        this.kind = i;
        this.$text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // The low two bits of the flags equal 2 only when no input changed. For example,
                // flags 6 give 6 & 3 = 2, so the group is skipped while the composer is skipping,
                // while flags 3 redraw.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else if (this.$text != null) {
                    int icError = DrawableIds.ic_error;
                    composer.startGroup(-982342777);
                    // The drawable comes from the Context read from the composition, so its
                    // resources follow the current Android context; a null drawable leads to no
                    // icon.
                    Drawable drawable = ContextDrawables.getDrawable((Context) composer.consume(AndroidLocals.context), icError);
                    BitmapImage bitmapImage;
                    if (drawable != null) {
                        int intrinsicWidth = drawable.getIntrinsicWidth();
                        int intrinsicHeight = drawable.getIntrinsicHeight();
                        Bitmap bitmap;
                        // Reuse the drawable's bitmap when its size already matches, otherwise render into a new one
                        if (drawable instanceof BitmapDrawable) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                            // A BitmapDrawable without a bitmap throws instead of falling through
                            // to drawing, which stops the composition at this point.
                            if (bitmapDrawable.getBitmap() == null) {
                                throw new IllegalArgumentException("bitmap is null");
                            }
                            if (intrinsicWidth == bitmapDrawable.getBitmap().getWidth()
                                    && intrinsicHeight == bitmapDrawable.getBitmap().getHeight()) {
                                bitmap = bitmapDrawable.getBitmap();
                            } else {
                                // The filter flag true gives smoothed scaling when the intrinsic
                                // size differs from the bitmap's pixel size.
                                bitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), intrinsicWidth,
                                        intrinsicHeight, true);
                            }
                        } else {
                            // The current bounds are saved before setBounds so they can be
                            // restored after drawing, leaving the drawable's own layout as it was.
                            Rect bounds = drawable.getBounds();
                            int left = bounds.left;
                            int top = bounds.top;
                            int right = bounds.right;
                            int bottom = bounds.bottom;
                            // The fresh ARGB_8888 bitmap takes the intrinsic size. A drawable with
                            // no intrinsic size reports -1, which createBitmap rejects.
                            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                            drawable.draw(new Canvas(bitmap));
                            drawable.setBounds(left, top, right, bottom);
                        }
                        if (bitmap != null) {
                            bitmapImage = new BitmapImage(bitmap);
                        } else {
                            bitmapImage = null;
                        }
                    } else {
                        bitmapImage = null;
                    }
                    // The group is closed here whether or not an image was made, so the start and
                    // end calls stay paired on every path.
                    composer.endGroup(false);
                    if (bitmapImage != null) {
                        ComposeModifier composeModifierN = androidx.compose.foundation.layout.c_2.n(ModifierCompanion.instance, 24);
                        composer.startGroup(-1396260732);
                        AlignmentSpec centerVertically = Alignments.centerVertically;
                        Scaling center = Scalings.standard;
                        // The painter is cached in the slot table and rebuilt only when the bitmap
                        // image changes or the slot is still empty; this avoids a new painter on
                        // every recomposition.
                        composer.startGroup(1157296644);
                        boolean zChanged = composer.changed(bitmapImage);
                        Object rememberedValue = composer.rememberedValue();
                        if (zChanged || rememberedValue == ComposeEmpty.empty) {
                            rememberedValue = ArrowIcons.drawPainter(bitmapImage, 1);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        composer.endGroup(false);
                        // The description "Error Icon" is given for accessibility, and the
                        // modifier built above sets its size.
                        ComposeRuntime.icon((IconPainter) rememberedValue, "Error Icon", composeModifierN, centerVertically, center, 1.0f, null, composer, 440, 0);
                        composer.endGroup(false);
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Fixed styling here: the colour comes from Colors.withAlpha at 0.5 and the
                    // size is 12 sp. The remaining arguments are passed as nulls and zeros.
                    TextComposables.text(this.$text, null, Colors.withAlpha(0.5f, Colors.color), Units.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3456, 0, 131058);
                }
                return Unit.INSTANCE;
        }
    }
}
