package app.binding.sytarel;

import android.view.View;

import androidx.databinding.r_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

/**
 * Base binding for the photo list, with an empty-state text shown beside the recycler view.
 */
public abstract class SyveRexListBinding extends r_2 {
    public static final int NONE;

    public final MaterialTextView emptyView;
    public List items;

    public final RecyclerView recyclerView;

    static {
        NONE = 0;
    }

    public SyveRexListBinding(androidx.databinding.f_2 component, View view, RecyclerView recyclerView, MaterialTextView materialTextView) {
        super(0, view, component);
        this.recyclerView = recyclerView;
        this.emptyView = materialTextView;
    }

    public abstract void setItems(List list);
}
