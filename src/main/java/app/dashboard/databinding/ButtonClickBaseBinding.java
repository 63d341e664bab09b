/*
 * Serves as the base for bindings that pair a button with an included top-section binding and keep
 * two nullable click listeners for subclasses to apply. The constructor reserves one observed
 * field slot, which AllReportsButtonBinding uses for its include as local field 0, and subclasses
 * supply both listener setters.
 */
package app.dashboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonClickBaseBinding extends ViewDataBinding {

    @Nullable
    public View.OnClickListener clickListener;
    @Nullable
    public View.OnClickListener secondaryClickListener;

    public ButtonClickBaseBinding(DataBindingComponent bindingComponent, View root,
                                  MaterialButton btnContinue, ImageButtonBaseBinding componentTopSectionSortingReports) {
        // The last argument is the number of observed local fields, which here is one slot at
        // index 0.
        super(bindingComponent, root, 1);
        this.button = btnContinue;
        this.topSectionBinding = componentTopSectionSortingReports;
    }
    public abstract void setSecondaryClickListener(@Nullable View.OnClickListener viewController);
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final ImageButtonBaseBinding topSectionBinding;

    public abstract void setClickListener(@Nullable View.OnClickListener viewController);


}
