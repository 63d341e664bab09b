/*
 * RecyclerView view holder that only wraps the given item view and adds no fields or binding
 * logic.
 */
package app.certificate.description;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AnimationViewHolder extends RecyclerView.ViewHolder {
    public AnimationViewHolder(View view) {
        super(view);
    }
}
