package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import com.valviren.R;

/**
 * View binding of view_card_panel_singlebtn, one of the score card's bottom panels.
 */
public final class ViewCardPanelSinglebtnBinding implements ViewBinding {
    private final View rootView;
    public final MaterialButton btnSingleAction;

    private ViewCardPanelSinglebtnBinding(View rootView, MaterialButton btnSingleAction) {
        this.rootView = rootView;
        this.btnSingleAction = btnSingleAction;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the single-button panel detached from parent, with parent's layout params, then
     * adds it by hand only if attachToParent is true, in which case parent must not be null.
     */
    public static ViewCardPanelSinglebtnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_card_panel_singlebtn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The button field holds whatever view carries the id btn_single_action, so that id and
        // the field name must change together.
        return new ViewCardPanelSinglebtnBinding(root, root.findViewById(R.id.btn_single_action));
    }
}
