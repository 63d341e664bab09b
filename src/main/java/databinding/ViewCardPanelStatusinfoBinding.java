/*
 * Holds the status-info bottom panel's root and its status text, looked up once by id after
 * inflation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valviren.R;

/**
 * View binding of view_card_panel_statusinfo, one of the score card's bottom panels.
 */
public final class ViewCardPanelStatusinfoBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvStatus;

    private ViewCardPanelStatusinfoBinding(View rootView, TextView tvStatus) {
        this.rootView = rootView;
        this.tvStatus = tvStatus;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with parent's layout params and adds the root to parent only when
     * attachToParent is true; parent cannot be null then.
     */
    public static ViewCardPanelStatusinfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_card_panel_statusinfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The field tvStatus is bound to the view whose id is tv_static_status_info, not to an id
        // named after the field.
        return new ViewCardPanelStatusinfoBinding(root, root.findViewById(R.id.tv_static_status_info));
    }
}
