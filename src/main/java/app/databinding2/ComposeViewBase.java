/*
 * Abstract base binding for a layout that holds one ComposeView. It keeps that host in a final
 * field and passes ID (zero) to ViewDataBinding as the local field count, so no observable fields
 * are registered.
 */
package app.databinding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeViewBase extends ViewDataBinding {

    public static final int ID = 0;
    public final ComposeView composeView;

    public ComposeViewBase(DataBindingComponent bindingComponent, View view, ComposeView composeView) {
        super(bindingComponent, view, ID);
        this.composeView = composeView;
    }
}
