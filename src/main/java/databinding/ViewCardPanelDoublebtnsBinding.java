/*
 * Holds the two-button bottom panel's root with its certificate and test-again buttons, each
 * looked up once by id when the layout is inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import com.valviren.R;

/**
 * View binding of view_card_panel_doublebtns, one of the score card's bottom panels.
 */
public final class ViewCardPanelDoublebtnsBinding implements ViewBinding {
    private final View rootView;
    public final MaterialButton btnCertificate;
    public final MaterialButton btnTestAgain;

    private ViewCardPanelDoublebtnsBinding(View rootView, MaterialButton btnCertificate, MaterialButton btnTestAgain) {
        this.rootView = rootView;
        this.btnCertificate = btnCertificate;
        this.btnTestAgain = btnTestAgain;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflating with attachToParent false still takes layout params from parent, and the root is
     * added by hand only when asked; parent must not be null when attachToParent is true.
     */
    public static ViewCardPanelDoublebtnsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_card_panel_doublebtns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If the layout had no view with one of these ids, findViewById would return null and that
        // field would hold null.
        return new ViewCardPanelDoublebtnsBinding(root, root.findViewById(R.id.btn_certificate), root.findViewById(R.id.btn_test_again));
    }
}
