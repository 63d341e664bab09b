/*
 * Gives bindings an untyped mData slot for their variable and keeps the constructor's third
 * argument in mRootView. A View argument picks the overload that registers no observed fields; any
 * other Object registers one.
 */
package app.binding5;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseFrameBinding extends ViewDataBinding {

    public Object mData;
    public final Object mRootView;

    public BaseFrameBinding(DataBindingComponent bindingComponent, View view, View view2) {
        super(bindingComponent, view, 0);
        this.mRootView = view2;
    }

    public BaseFrameBinding(DataBindingComponent bindingComponent, View view, Object obj) {
        super(bindingComponent, view, 1);
        this.mRootView = obj;
    }
}
