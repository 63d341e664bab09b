/*
 * Abstract binding for a photo grid screen with a fixed grid, a scrollable grid, a main button, a
 * cancel button, a container and one text view, driven by a SyveRexViewModel set through
 * setViewState. The constructor reserves one observed local field in ViewDataBinding. The first
 * MaterialButton parameter becomes button and the second becomes cancelButton, so their order at
 * the call site decides which view gets which role.
 */
package app.binding.sytarel;

import app.photocheck.SyveRexViewModel;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valviren.features.sytarel.photosecuritygrid.SyveRexGridView;
import com.valviren.features.sytarel.photosecuritygrid.ScrollableSyveRexGridView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class SyveRexGridBinding extends ViewDataBinding {
    public static final int NONE;

    public SyveRexViewModel viewState;

    public final MaterialButton button;

    public final MaterialButton cancelButton;

    public final ConstraintLayout container;

    public final SyveRexGridView photoGrid;

    public final ScrollableSyveRexGridView scrollableGrid;

    public final MaterialTextView textView;

    static {
        NONE = 0;
    }

    public SyveRexGridBinding(androidx.databinding.DataBindingComponent component, View view, SyveRexGridView syveRexGridView, ScrollableSyveRexGridView scrollableSyveRexGridView, MaterialButton materialButton, MaterialButton materialButton2, ConstraintLayout constraintLayout, MaterialTextView materialTextView) {
        super(component, view, 1);
        this.photoGrid = syveRexGridView;
        this.scrollableGrid = scrollableSyveRexGridView;
        this.button = materialButton;
        this.cancelButton = materialButton2;
        this.container = constraintLayout;
        this.textView = materialTextView;
    }

    public abstract void setViewState(SyveRexViewModel syveRexViewModel);
}
