/*
 * Shows or hides a BaseProgressIndicator when run. Showing sets the view VISIBLE. Hiding asks the
 * current drawable to turn invisible, then makes the view INVISIBLE only when neither the progress
 * drawable nor the indeterminate drawable still reports visible.
 */
package indicator;

import android.os.SystemClock;

import com.google.android.material.progressindicator.BaseProgressIndicator;

/**
 * Mode 0 shows the indicator; any other mode hides it.
 */
public final class VisibilityRunnable implements Runnable {
    public final int mode;
    public final BaseProgressIndicator indicator;

    public VisibilityRunnable(BaseProgressIndicator baseProgressIndicator, int i) {
        this.mode = i;
        this.indicator = baseProgressIndicator;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                BaseProgressIndicator baseProgressIndicator = this.indicator;
                if (baseProgressIndicator.showDelay > 0) {
                    SystemClock.uptimeMillis();
                }
                // 0 is View.VISIBLE.
                baseProgressIndicator.setVisibility(0);
                return;
            default:
                BaseProgressIndicator baseProgressIndicator2 = this.indicator;
                ((IndicatorDrawable) baseProgressIndicator2.getCurrentDrawable()).setVisible(false, false, true);
                // A null drawable counts as not visible; 4 is View.INVISIBLE, which keeps the
                // view's layout space.
                if ((baseProgressIndicator2.getProgressDrawable() == null || !baseProgressIndicator2.getProgressDrawable().isVisible()) && (baseProgressIndicator2.getIndeterminateDrawable() == null || !baseProgressIndicator2.getIndeterminateDrawable().isVisible())) {
                    baseProgressIndicator2.setVisibility(4);
                }
                return;
        }
    }
}
