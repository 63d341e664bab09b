/*
 * Base RecyclerView holder whose subclasses draw a CardItem into the view passed to the
 * constructor.
 */
package app.dashboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CardViewHolder extends RecyclerView.ViewHolder {
    public abstract void bind(CardItem item);

    public CardViewHolder(View itemView) {
        super(itemView);
    }
}
