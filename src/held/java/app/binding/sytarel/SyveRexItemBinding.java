package app.binding.sytarel;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.r_2;

import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex;
import com.google.android.material.card.MaterialCardView;

/**
 * Base binding for one grid cell, showing a card with an icon.
 */
public abstract class SyveRexItemBinding extends r_2 {
    public static final int NONE;

    public final MaterialCardView card;

    public ItemSyveRex item;

    public final AppCompatImageView icon;

    static {
        NONE = 0;
    }

    public SyveRexItemBinding(androidx.databinding.f_2 component, View view, MaterialCardView materialCardView, AppCompatImageView appCompatImageView) {
        super(0, view, component);
        this.card = materialCardView;
        this.icon = appCompatImageView;
    }

    /**
     * Implementations store the item and schedule a rebind.
     */
    public abstract void setItem(ItemSyveRex itemSyveRex);
}
