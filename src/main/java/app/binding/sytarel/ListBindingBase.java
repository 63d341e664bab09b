/*
 * Abstract base for bindings that keep a raw List in the public items field; the constructor
 * reorders its arguments for ViewDataBinding.
 */
package app.binding.sytarel;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.List;

public abstract class ListBindingBase extends ViewDataBinding {
    public List items;

    public ListBindingBase(int i, View view, Object obj) {
        super(obj, view, i);
    }
}
