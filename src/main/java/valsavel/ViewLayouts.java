package valsavel;

import com.valviren.R;

/**
 * The layouts that the lead form screen includes: its header and its form.
 */
public final class ViewLayouts {
    public static final int view_bottom_sheet_header = R.layout.view_bottom_sheet_header;
    public static final int view_form_valsavel = R.layout.view_form_valsavel;
    public static final int view_valsavel_upfront = R.layout.view_valsavel_upfront;

    private ViewLayouts() {
    }
}
