/*
 * Immutable holder bundling the text, icon resource and drawable, a grid layout manager, a
 * GridSpacingDecoration, a SkillPerformanceAdapter and a Function0. All are set once in the
 * constructor without checks or copying, so nulls and shared objects pass through as given.
 */
package score.overview;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.GridLayoutManager;

import kotlin.jvm.functions.Function0;

public final class GridItemConfig {
    public final String title;
    public final String subtitle;
    public final int iconRes;
    public final Drawable icon;
    public final GridLayoutManager layoutManager;
    public final GridSpacingDecoration contentLambda;
    public final SkillPerformanceAdapter clickAction;
    public final Function0 provider;

    public GridItemConfig(String title, String subtitle, int iconRes, Drawable drawable, GridLayoutManager gridLayoutManager, GridSpacingDecoration gridSpacingDecoration, SkillPerformanceAdapter skillPerformanceAdapter, Function0 function0) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.icon = drawable;
        this.layoutManager = gridLayoutManager;
        // The GridSpacingDecoration lands in contentLambda and the adapter in clickAction. Go by
        // these types, not the field names.
        this.contentLambda = gridSpacingDecoration;
        this.clickAction = skillPerformanceAdapter;
        this.provider = function0;
    }
}
