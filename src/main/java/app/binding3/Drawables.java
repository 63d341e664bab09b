package app.binding3;

import com.valviren.R;

/** The score display's badges: the English Score shield, and its speaking form. */
public final class Drawables {
    public static final int ic_englishscore_shield = R.drawable.ic_englishscore_shield;
    public static final int ic_englishscore_shield_speaking = R.drawable.ic_englishscore_shield_speaking;

    private Drawables() {
    }
}
