/*
 * Abstract binding for a footer with a fixed photo grid, a scrollable grid, a button, a container
 * and two text views, driven by a PhotoConfirmationViewModel set through setViewState. The
 * constructor reserves one observed local field in ViewDataBinding and stores the views in
 * parameter order. The first MaterialTextView becomes titleView and the second becomes
 * subtitleView, so swapping them at a call site swaps the two texts.
 */
package app.binding.sytarel;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valviren.features.sytarel.photosecuritygrid.SyveRexGridView;
import com.valviren.features.sytarel.photosecuritygrid.ScrollableSyveRexGridView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.drasaza.PhotoConfirmationViewModel;

public abstract class SyveRexFooterBinding extends ViewDataBinding {
    public static final int NONE;

    public PhotoConfirmationViewModel viewState;

    public final MaterialButton button;

    public final ConstraintLayout container;

    /**
     * Both grid types are held side by side; which one shows is left to the layout and to the
     * subclass.
     */
    public final SyveRexGridView photoGrid;

    public final ScrollableSyveRexGridView scrollableGrid;

    public final MaterialTextView subtitleView;

    public final MaterialTextView titleView;

    static {
        NONE = 0;
    }

    public SyveRexFooterBinding(androidx.databinding.DataBindingComponent component, View view, SyveRexGridView syveRexGridView, ScrollableSyveRexGridView scrollableSyveRexGridView, MaterialButton materialButton, ConstraintLayout constraintLayout, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        super(component, view, 1);
        this.photoGrid = syveRexGridView;
        this.scrollableGrid = scrollableSyveRexGridView;
        this.button = materialButton;
        this.container = constraintLayout;
        this.titleView = materialTextView;
        this.subtitleView = materialTextView2;
    }

    public abstract void setViewState(PhotoConfirmationViewModel photoConfirmationViewModel);
}
