package clicks;

import android.view.View;

import app.view.callback.ViewCallback;

/**
 * A binding's click listener: hands each click on to the binding with the listener's source id,
 * so one binding can tell its buttons apart.
 */
public final class ClickHandler implements View.OnClickListener {
    public final ViewCallback listener;
    public final int sourceId;

    public ClickHandler(ViewCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.bindView(sourceId, view);
    }
}
