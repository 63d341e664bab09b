/*
 * Supplies a size derived from a LinePlotView's current width on each call; both kinds compute it
 * the same way.
 */
package lineplot;

import android.view.View;

import com.valviren.features.dashboard.components.usefullegacy.lineplot.LinePlotView;

import kotlin.jvm.functions.Function0;

public final class LinePlotWidthProvider implements Function0 {
    public final int kind;
    public final LinePlotView view;

    public LinePlotWidthProvider(LinePlotView linePlotView, int i) {
        this.kind = i;
        this.view = linePlotView;
    }

    @Override
    public final Object invoke() {
        View view = this.view;
        switch (this.kind) {
            case 0:
                LinePlotViewCompanion companion = LinePlotView.Companion;
                // Integer division drops the remainder: a width of 1080 gives 54, and any width
                // under 20, including 0 before layout, gives 0.
                return Integer.valueOf(view.getWidth() / 20);
            default:
                LinePlotViewCompanion companion2 = LinePlotView.Companion;
                return Integer.valueOf(view.getWidth() / 20);
        }
    }
}
