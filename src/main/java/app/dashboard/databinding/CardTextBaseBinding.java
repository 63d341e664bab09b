/*
 * Serves as the base for a card holding a text view whose text comes from a nullable
 * ConnectCardState. Subclasses store the state in setCardState and write its text on the next
 * binding pass, and the constructor reserves no observed field slots.
 */
package app.dashboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.connect.ConnectCardState;

public abstract class CardTextBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView cardTextView;

    @Nullable
    public ConnectCardState cardState;
    @NonNull
    public final MaterialCardView card;

    public CardTextBaseBinding(DataBindingComponent bindingComponent, View root, MaterialCardView card,
                               AppCompatTextView tvRateTitle1) {
        // Passing zero observed local fields means no change callbacks are expected for this
        // binding.
        super(bindingComponent, root, 0);
        this.card = card;
        this.cardTextView = tvRateTitle1;
    }

    public abstract void setCardState(@Nullable ConnectCardState info);

    public static final int NO_ID = 0;

}
