/*
 * A single layout-change listener whose kind, fixed at construction, chooses the target and the
 * reaction. Kind 0 flags a GraphicOverlay for update, and kind 1 posts a task for a
 * CarouselLayoutManager when any edge moves. Kind 2 repositions the PlayerControlView popup after
 * a resize. Every other kind recomputes whether a y_2 target fits and posts u_2 tasks when that
 * changes. Kind 1 and the default case defer their work with view.post, so it runs after this
 * callback returns.
 */
package app.ui.layout2;

import app.compose.view.AccountDetailsViewModel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.u_2;
import androidx.media3.ui.y_2;

import com.valviren.features.sytarel.videoml.GraphicOverlay;
import com.google.android.material.carousel.CarouselLayoutManager;

public final class LayoutChangeForwarder implements View.OnLayoutChangeListener {

    // Selects which kind of target the layout change is forwarded to.
    public final int    kind;
    public final Object target;

    /**
     * The target must match the cast that onLayoutChange uses for this kind; a mismatch fails with
     * ClassCastException at the first layout change, not here.
     */
    public LayoutChangeForwarder(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                ((GraphicOverlay) this.target).needsUpdate = true;
                return;
            case 1:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
                // Compares all four edges, so a pure move with unchanged size still posts, e.g.
                // left going from 0 to 10 and right from 100 to 110.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    view.post(new AccountDetailsViewModel(carouselLayoutManager, 11));
                    return;
                }
                return;
            case 2:
                float[] unused = PlayerControlView.J1;
                PlayerControlView playerControlView = (PlayerControlView) this.target;
                // Only size counts here: the move above, with width 100 before and after, returns
                // early, as does any change while the popup window l is not showing.
                if (((right - left) == (oldRight - oldLeft) && (bottom - top) == (oldBottom - oldTop)) || !playerControlView.l.isShowing()) {
                    return;
                }
                playerControlView.q();
                PopupWindow popupWindow = playerControlView.l;
                // With a control width of 500, a popup width of 200 and m of 10, x is 290; a popup
                // height of 150 gives y of -160, placing the popup 160 px above the anchor's
                // bottom edge. The -1 values keep the popup's current width and height.
                popupWindow.update(view, (playerControlView.getWidth() - popupWindow.getWidth()) - playerControlView.m, (-popupWindow.getHeight()) - playerControlView.m, -1, -1);
                return;
            default:
                y_2 layoutManager = (y_2) this.target;
                View controlView = layoutManager.a;
                // Available space is the size of view a inside its padding.
                int width = (controlView.getWidth() - controlView.getPaddingLeft()) - controlView.getPaddingRight();
                int height = (controlView.getHeight() - controlView.getPaddingBottom()) - controlView.getPaddingTop();
                View innerView = layoutManager.c;
                int innerWidth = y_2.c(innerView);
                // A null c counts as having no padding and, below, as having zero height.
                int horizontalPadding = innerView == null ? 0 : innerView.getPaddingRight() + innerView.getPaddingLeft();
                int innerContentWidth = innerWidth - horizontalPadding;
                int innerHeight;
                if (innerView == null) {
                    innerHeight = 0;
                } else {
                    innerHeight = innerView.getHeight();
                    ViewGroup.LayoutParams layoutParams = innerView.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        innerHeight += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                    }
                }
                int verticalPadding = innerView == null ? 0 : innerView.getPaddingBottom() + innerView.getPaddingTop();
                int innerContentHeight = innerHeight - verticalPadding;
                int firstWidth = y_2.c(layoutManager.i);
                // The required width is the larger of c's content width and the sum of c(k) and
                // c(i).
                int minimumWidth = Math.max(innerContentWidth, y_2.c(layoutManager.k) + firstWidth);
                View barView = layoutManager.d;
                int barHeight;
                if (barView == null) {
                    barHeight = 0;
                } else {
                    barHeight = barView.getHeight();
                    ViewGroup.LayoutParams layoutParams = barView.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        barHeight += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                    }
                }
                // Minimal mode is used when the controls no longer fit into the available space.
                boolean minimalMode = !(width > minimumWidth && height > barHeight * 2 + innerContentHeight);
                // Height must exceed twice the bar height plus c's content height; e.g. a bar of
                // 48 and content of 120 need more than 216, so a height of 200 means minimal mode.
                // Because the width test is strict, a width equal to minimumWidth also counts as
                // minimal. A is written, and u_2 kind 1 posted, only when the mode flips.
                if (layoutManager.A != minimalMode) {
                    layoutManager.A = minimalMode;
                    view.post(new u_2(layoutManager, 1));
                }
                // Width change is measured on the view passed to the callback, not on view a; u_2
                // kind 2 is posted for every such change while not in minimal mode.
                boolean widthChanged = right - left != oldRight - oldLeft;
                if (!layoutManager.A && widthChanged) {
                    view.post(new u_2(layoutManager, 2));
                }
                return;
        }
    }
}
