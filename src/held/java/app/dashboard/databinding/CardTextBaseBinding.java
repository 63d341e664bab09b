package app.dashboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;
import androidx.databinding.r_2;

import com.google.android.material.card.MaterialCardView;

import app.connect.ConnectCardState;

public abstract class CardTextBaseBinding extends r_2 {

    @NonNull
    public final AppCompatTextView cardTextView;

    @Nullable
    public ConnectCardState cardState;
    @NonNull
    public final MaterialCardView card;

    public CardTextBaseBinding(f_2 bindingComponent, View root, MaterialCardView card,
                               AppCompatTextView tvRateTitle1) {
        // No observed local fields, hence 0.
        super(0, root, bindingComponent);
        this.card = card;
        this.cardTextView = tvRateTitle1;
    }

    /**
     * Stores the state and schedules a rebind.
     */
    public abstract void setCardState(@Nullable ConnectCardState info);

    public static final int NO_ID = 0;

}
