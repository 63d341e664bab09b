package app.binding.keys;

import com.valviren.R;

/**
 * The layouts that the connect screen, the presentation header, the certificate contact dialog and the tier 3 redeem dialog inflate (in no file;
 * written from their calls).
 */
public final class LayoutIds {
    public static final int fragment_employer_connect = R.layout.fragment_employer_connect;

    public static final int view_certificate_presentation_header = R.layout.view_certificate_presentation_header;

    public static final int dialog_contact_info = R.layout.dialog_contact_info;

    public static final int dialog_certificate_redeem_tier3 = R.layout.dialog_certificate_redeem_tier3;

    private LayoutIds() {
    }
}
