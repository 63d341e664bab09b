package app.talbefen;

import android.view.View;

/**
 * Builds a view for a given position and reports the layout id it uses.
 */
public interface ViewFactory {
    View createView(int position, View view);

    int getLayoutId();
}
