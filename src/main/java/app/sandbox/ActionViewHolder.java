/*
 * RecyclerView view holder base; subclasses must handle a SandboxItem in onAction, and the
 * constructor only passes the item view up.
 */
package app.sandbox;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ActionViewHolder extends RecyclerView.ViewHolder {
    public abstract void onAction(SandboxItem item);

    public ActionViewHolder(View itemView) {
        super(itemView);
    }
}
