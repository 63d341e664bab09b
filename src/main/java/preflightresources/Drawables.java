package preflightresources;

import com.valviren.R;

/**
 * The drawables that the pre-flight checks' views show: the progress tracker's step images.
 */
public final class Drawables {
    public static final int progress_bar_1_volume = R.drawable.progress_bar_1_volume;
    public static final int progress_bar_2_mic = R.drawable.progress_bar_2_mic;
    public static final int progress_bar_3_camera = R.drawable.progress_bar_3_camera;
    public static final int progress_bar_4_rules = R.drawable.progress_bar_4_rules;
    public static final int progress_bar_5_completed = R.drawable.progress_bar_5_completed;
}
