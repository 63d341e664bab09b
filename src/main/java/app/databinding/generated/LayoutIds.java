package app.databinding.generated;

import com.valviren.R;

/**
 * The lead form's field row layouts, one for each kind of field.
 */
public final class LayoutIds {
    public static final int component_email = R.layout.component_email;
    public static final int component_phone_number = R.layout.component_phone_number;
    public static final int component_free_form = R.layout.component_free_form;
    public static final int component_check_box = R.layout.component_check_box;
    public static final int component_info = R.layout.component_info;
    public static final int view_upfront_offer = R.layout.view_upfront_offer;

    private LayoutIds() {
    }
}
