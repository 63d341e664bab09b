/*
 * Base for header bindings, holding a container layout and a title view, with the title text and
 * click listener kept as plain fields. Subclasses implement the two setters so that storing a
 * value also marks the binding dirty. The 0 passed to the superclass means no fields are observed.
 */
package app.binding6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final AppCompatTextView titleView;
    public String text;
    public View.OnClickListener listener;

    public HeaderBinding(DataBindingComponent bindingComponent, View view, LinearLayout container,
            AppCompatTextView titleView) {
        super(bindingComponent, view, 0);
        this.container = container;
        this.titleView = titleView;
    }

    public abstract void setText(String text);
    public abstract void setListener(View.OnClickListener listener);
}
