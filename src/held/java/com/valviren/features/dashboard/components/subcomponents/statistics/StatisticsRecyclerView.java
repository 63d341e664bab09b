/*
 * A RecyclerView preset as a vertical three-column grid, with one spacing decoration built in the
 * constructor from two dimension resources. The decoration is added on attach and removed on
 * detach, so it is only present while the view is on a window, and repeated attach cycles do not
 * stack copies of it.
 */
package com.valviren.features.dashboard.components.subcomponents.statistics;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.modules.coreui.recyclerview.decoration.ItemSpacingDecoration;
import app.modules.features.dashboard.DimenRes;

public final class StatisticsRecyclerView extends RecyclerView {

    public final ItemSpacingDecoration itemDecoration;

    public StatisticsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = context.getResources();
        // Spacing values are read as whole pixels; the 3 passed here is the same number as the
        // span count given to the grid layout manager below.
        this.itemDecoration =
                new ItemSpacingDecoration(
                        resources.getDimensionPixelSize(DimenRes.statistics_item_decorator_horizontal_space),
                        resources.getDimensionPixelSize(DimenRes.statistics_item_decorator_vertical_space),
                        3);
        // Vertical grid with three columns
        setLayoutManager(new GridLayoutManager(getContext(), 3, 1, false));
    }

    public final ItemSpacingDecoration getItemDecoration() {
        return this.itemDecoration;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        addItemDecoration(this.itemDecoration);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeItemDecoration(this.itemDecoration);
    }
}
