package app.binding.keys;

import com.valviren.R;

/**
 * The certificate generation dialogs' strings (in no file; the image picker's observer reads the same names from the
 * app's R): the members that the built dialogs read.
 */
public final class ImagePickerStrings {
    public static final int certificate_verify_subtitle_tier2 = R.string.certificate_verify_subtitle_tier2;
    public static final int certificate_verify_subtitle_tier3 = R.string.certificate_verify_subtitle_tier3;

    public static final int certificate_presentation_view_header = R.string.certificate_presentation_view_header;
    public static final int certificate_generation_error_message = R.string.certificate_generation_error_message;
    public static final int app_authority = R.string.app_authority;

    private ImagePickerStrings() {
    }
}
