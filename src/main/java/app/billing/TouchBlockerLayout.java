package app.billing;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

// Consumes every touch and generic motion event so nothing reaches the views below.
public final class TouchBlockerLayout extends FrameLayout {
    /**
     * Returning true marks every event as handled.
     */
    @Override
    public final boolean onGenericMotionEvent(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return true;
    }

    /**
     * Only the Context constructor exists, so this view can't be inflated from XML.
     */
    public TouchBlockerLayout(Context context) {
        super(context);
    }
}
