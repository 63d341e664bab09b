package app.events2;

import com.valviren.R;

/**
 * The dashboard's section strings, as its score section names them.
 */
public final class Strings {
    public static final int score_section_title = R.string.score_section_title;

    private Strings() {
    }
}
