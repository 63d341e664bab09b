/*
 * Base binding for a layout driven by one GridItemConfig state; the constructor passes its int as
 * the observed-field count and casts its Object argument to a DataBindingComponent.
 */
package app.dashboard.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import score.overview.GridItemConfig;

public abstract class ScoreOverviewBinding extends ViewDataBinding
{
    public static final int UNSET_INDEX = 0;
    @Bindable
    public GridItemConfig state;
    
    public ScoreOverviewBinding(final int n, final View view, final Object o) {
        super((androidx.databinding.DataBindingComponent) o, view, n);
    }
    
    public abstract void setState(@Nullable final GridItemConfig p0);
}
