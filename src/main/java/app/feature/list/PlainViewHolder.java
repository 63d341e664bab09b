/*
 * RecyclerView holder that wraps a given view directly, without any binding.
 */
package app.feature.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainViewHolder extends RecyclerView.ViewHolder {
    public PlainViewHolder(View view) {
        super(view);
    }
}
