package app.binding.sytarel;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex;
import com.google.android.material.card.MaterialCardView;

/**
 * Base binding for one grid cell, showing a card with an icon.
 */
public abstract class SyveRexItemBinding extends ViewDataBinding {
    public static final int NONE;

    public final MaterialCardView card;

    public ItemSyveRex item;

    public final AppCompatImageView icon;

    static {
        NONE = 0;
    }

    public SyveRexItemBinding(androidx.databinding.DataBindingComponent component, View view, MaterialCardView materialCardView, AppCompatImageView appCompatImageView) {
        super(component, view, 0);
        this.card = materialCardView;
        this.icon = appCompatImageView;
    }

    /**
     * Implementations store the item and schedule a rebind.
     */
    public abstract void setItem(ItemSyveRex itemSyveRex);
}
