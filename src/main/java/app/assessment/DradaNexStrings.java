package app.assessment;

import com.valviren.R;

/**
 * The language test's string resources, under the names that its bindings and screens use.
 */
public final class DradaNexStrings {
    public static final int section_start_countdown_text = R.string.section_start_countdown_text;

    private DradaNexStrings() {
    }
}
