/*
 * Abstract binding for one photo grid cell: a MaterialCardView and an icon, bound to an
 * ItemSyveRex set through setItem. inflate delegates to DataBindingUtil with the
 * item_photo_security layout. The object returned is whatever binding is registered for that
 * layout, and the cast to SyveRexItemBinding fails if it is of another type.
 */
package app.binding.sytarel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex;
import com.google.android.material.card.MaterialCardView;
import com.valviren.R;

public abstract class SyveRexItemBinding extends ViewDataBinding {
    public static final int NONE;

    public final MaterialCardView card;

    public ItemSyveRex item;

    public final AppCompatImageView icon;

    static {
        NONE = 0;
    }

    /**
     * Reserves no observed local fields, so an ItemSyveRex is only applied when setItem is called.
     */
    public SyveRexItemBinding(androidx.databinding.DataBindingComponent component, View view, MaterialCardView materialCardView, AppCompatImageView appCompatImageView) {
        super(component, view, 0);
        this.card = materialCardView;
        this.icon = appCompatImageView;
    }

    public abstract void setItem(ItemSyveRex itemSyveRex);

    /** The photo grid's cell layout, bound by the mapper that maps it (the generated base class's inflate). */
    public static SyveRexItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_photo_security, parent, attachToParent);
    }
}
