package app.dashboard.databinding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding base exposing only the card view. This layout declares no variables.
 */
public abstract class CardBindingBase extends androidx.databinding.r_2 {

    public static final int DEFAULT_VALUE;

    public final MaterialCardView card;

    static {
        DEFAULT_VALUE = 0;
    }

    public CardBindingBase(androidx.databinding.f_2 _bindingComponent, View _root, MaterialCardView card){
        super(0, _root, _bindingComponent);
        this.card = card;
    }

}
