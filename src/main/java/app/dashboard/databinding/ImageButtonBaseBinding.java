/*
 * Serves as the base for a binding around one image button and a nullable click listener that
 * subclasses apply on their binding pass. The constructor reserves no observed field slots.
 */
package app.dashboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonBaseBinding extends ViewDataBinding {

    @Nullable
    public View.OnClickListener clickListener;

    public ImageButtonBaseBinding(DataBindingComponent bindingComponent, View root,
                                  AppCompatImageButton button) {
        super(bindingComponent, root, 0);
        this.button = button;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener viewController);
    @NonNull
    public final AppCompatImageButton button;

    public static final int NO_ID = 0;
}
