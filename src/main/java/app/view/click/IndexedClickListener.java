/*
 * Click listener that forwards the clicked view and a fixed index to one of three handler types,
 * chosen by kind. Kind 0 goes to a ClickDispatcher, kind 1 to an OnItemClickListener, and any
 * other value to a ClickHandler.
 */
package app.view.click;

import android.view.View;

import app.handler.ClickHandler;
import app.listener.OnItemClickListener;

public final class IndexedClickListener implements View.OnClickListener {
    /**
     * Cast to the type matching kind on each click; a handler of another type raises
     * ClassCastException.
     */
    public final Object handler;
    public final int index;
    // Selects which handler type receives the click.
    public final int kind;

    public IndexedClickListener(int index, int kind, Object handler) {
        this.kind = kind;
        this.handler = handler;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            ((ClickDispatcher) this.handler).dispatchClick(this.index, view);
            return;
        }
        if (kind != 1) {
            ((ClickHandler) this.handler).handleClick(this.index, view);
            return;
        }
        OnItemClickListener onItemClickListener = (OnItemClickListener) this.handler;
        int index = this.index;
        onItemClickListener.onItemClick(index, view);
    }
}
