package app.binding3;

import com.valviren.R;

/** The score display module's two layouts that its mapper binds. */
public final class QuaraVoLayoutIds {
    public static final int fragment_score_display = R.layout.fragment_score_display;
    public static final int layout_score_display_animation = R.layout.layout_score_display_animation;

    private QuaraVoLayoutIds() {
    }
}
