/*
 * Abstract binding for the photo grid's list: a RecyclerView and an empty-state text, with a raw
 * List set through setItems. inflate passes attachToRoot straight to DataBindingUtil with the
 * layout_photo_security_grid layout. The cast of the result to SyveRexListBinding fails if a
 * binding of another type is registered for that layout.
 */
package app.binding.sytarel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import com.valviren.R;

public abstract class SyveRexListBinding extends ViewDataBinding {
    public static final int NONE;

    public final MaterialTextView emptyView;
    public List items;

    public final RecyclerView recyclerView;

    static {
        NONE = 0;
    }

    /**
     * Reserves no observed local fields; the list is held in items and applied by the subclass.
     */
    public SyveRexListBinding(androidx.databinding.DataBindingComponent component, View view, RecyclerView recyclerView, MaterialTextView materialTextView) {
        super(component, view, 0);
        this.recyclerView = recyclerView;
        this.emptyView = materialTextView;
    }

    public abstract void setItems(List list);

    /** The photo grid's list layout, bound by the mapper that maps it (the generated base class's inflate). */
    public static SyveRexListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_photo_security_grid, root, attachToRoot);
    }
}
