package app.binding.sytarel;

import android.view.View;

import androidx.databinding.r_2;

import java.util.List;

/**
 * Shared base for bindings that hold an items list.
 */
public abstract class ListBindingBase extends r_2 {
    public List items;

    public ListBindingBase(int i, View view, Object obj) {
        super(i, view, obj);
    }
}
