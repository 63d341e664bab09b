/*
 * Abstract base for TextImageCardBindingImpl. It stores the three text views a subclass passes in
 * and the RedirectCardState that subclass binds, and leaves setContent to the subclass to store
 * the state and schedule a rebind.
 */
package app.dashboard.databinding;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import redirect.RedirectCardState;

public abstract class TextPanelBinding extends androidx.databinding.ViewDataBinding {

    public final static int DATA_VERSION = 0;
    public RedirectCardState content;
    public final MaterialTextView title;
    public final MaterialTextView subtitle;
    public final MaterialTextView caption;

    public TextPanelBinding(androidx.databinding.DataBindingComponent component, View root, MaterialTextView title, MaterialTextView subtitle, MaterialTextView caption) {
        super(component, root, DATA_VERSION);
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    public abstract void setContent(RedirectCardState content);
}
