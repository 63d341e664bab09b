/*
 * Abstract binding whose only bound view is a ComposeView; it declares no variables and reserves
 * no observable local fields.
 */
package app.connect3;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeViewBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;
    public final ComposeView composeView;

    public ComposeViewBinding(DataBindingComponent dataBindingComponent, View view, ComposeView composeView2) {
        super(dataBindingComponent, view, 0);
        this.composeView = composeView2;
    }

}
