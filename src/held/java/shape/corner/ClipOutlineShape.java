/*
 * At construction it attaches a ClipOutlineProvider bound to this instance to the FrameLayout. On
 * applyClip it sets the layout's outline clipping from the inherited clipEnabled flag and then
 * asks for a redraw.
 */
package shape.corner;

import android.view.View;
import android.widget.FrameLayout;
import shape.outline.ClipOutlineProvider;

public final class ClipOutlineShape extends ClipOutline {
  public ClipOutlineShape(FrameLayout frameLayout) {
    this.setupOutlineProvider(frameLayout);
  }

  private void setupOutlineProvider(View view) {
    view.setOutlineProvider(new ClipOutlineProvider(this, 2));
  }

  @Override
  public final void applyClip(FrameLayout frameLayout) {
    boolean isEnabled;
    isEnabled = !this.isClipEnabled();
    frameLayout.setClipToOutline(isEnabled);
    // With the flag set, the whole view is invalidated; otherwise only the outline is recomputed
    // through invalidateOutline.
    if (this.isClipEnabled()) {
      frameLayout.invalidate();
    } else {
      frameLayout.invalidateOutline();
    }
  }

  @Override
  public final boolean isClipEnabled() {
    return this.clipEnabled;
  }
}
