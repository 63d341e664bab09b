package app.connect2;

import com.valviren.R;

/**
 * The connect success screen's titles (in no file; named by ConnectSuccessProvider).
 */
public final class ConnectStrings {
    public static final int employer_success_title_text = R.string.employer_success_title_text;
    public static final int employer_success_certificate_presentation_title_text = R.string.employer_success_certificate_presentation_title_text;

    private ConnectStrings() {
    }
}
