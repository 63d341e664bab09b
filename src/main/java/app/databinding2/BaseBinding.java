/*
 * Abstract base binding whose constructor takes the local field count first and passes all three
 * arguments on to ViewDataBinding in that library's order.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {

    public static final int ID = 0;

    public BaseBinding(int localFieldCount, View view, Object bindingComponent) {
        super(bindingComponent, view, localFieldCount);
    }
}
