package preflightresources;

import com.valviren.R;

/**
 * The strings that the pre-flight checks' screens read.
 */
public final class Strings {
    public static final int assessment_start_denied_tv_subtitle_beginning_of_bold = R.string.assessment_start_denied_tv_subtitle_beginning_of_bold;
}
