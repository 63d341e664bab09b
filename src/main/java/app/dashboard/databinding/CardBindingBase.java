/*
 * Holds the card view that a binding for a single card layout exposes; the constructor registers
 * zero observable fields with ViewDataBinding, so no observed data drives rebinding.
 */
package app.dashboard.databinding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

public abstract class CardBindingBase extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final MaterialCardView card;

    static {
        DEFAULT_VALUE = 0;
    }

    public CardBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root, MaterialCardView card){
        super(_bindingComponent, _root, 0);
        this.card = card;
    }

}
