/*
 * Holds the locked bottom panel's root and its hint text, found once by id when the layout is
 * inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valviren.R;

/**
 * View binding of view_card_panel_locked, one of the score card's bottom panels.
 */
public final class ViewCardPanelLockedBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvLockedHint;

    private ViewCardPanelLockedBinding(View rootView, TextView tvLockedHint) {
        this.rootView = rootView;
        this.tvLockedHint = tvLockedHint;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The root is built with attachToParent false, so parent still supplies its layout params, and
     * it is added to parent only when attachToParent is true, which then needs a non-null parent.
     */
    public static ViewCardPanelLockedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_card_panel_locked, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ViewCardPanelLockedBinding(root, root.findViewById(R.id.tv_locked_hint));
    }
}
