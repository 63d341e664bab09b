package loader;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding adapters for views.
 */
public final class ViewBindingAdapters {
    private ViewBindingAdapters() {
    }

    /** Shows the view when visible is true, else takes it out of the layout. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setFocusListener(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }

    /**
     * The security mode picker's fades (in no file; written from SecurityModeObserver's calls): [out] fades away, [in]
     * fades in, over the platform's short animation time.
     */
    public static void crossFade(Context context, View out, View in) {
        long duration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        out.animate().alpha(0f).setDuration(duration).start();
        in.animate().alpha(1f).setDuration(duration).start();
    }

    /** The button's background animated from one colour resource to the other (the picker's toggle). */
    public static void animateButtonColors(MaterialButton button, int fromColorRes, int toColorRes) {
        ValueAnimator animator = colorAnimator(button.getContext(), fromColorRes, toColorRes);
        animator.addUpdateListener(a -> button.setBackgroundTintList(ColorStateList.valueOf((Integer) a.getAnimatedValue())));
        animator.start();
    }

    /** The card's background animated from one colour resource to the other (the picker's cards). */
    public static void animateCardColors(MaterialCardView card, int fromColorRes, int toColorRes) {
        ValueAnimator animator = colorAnimator(card.getContext(), fromColorRes, toColorRes);
        animator.addUpdateListener(a -> card.setCardBackgroundColor((Integer) a.getAnimatedValue()));
        animator.start();
    }

    private static ValueAnimator colorAnimator(Context context, int fromColorRes, int toColorRes) {
        ValueAnimator animator = ValueAnimator.ofArgb(ContextCompat.getColor(context, fromColorRes), ContextCompat.getColor(context, toColorRes));
        animator.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        return animator;
    }
}
