/*
 * Serves as a base for form fields that share one layout id, start hidden, and use a span count of
 * 5. Each instance builds its own ClickHandler and FormFieldFocusChangeListener, both bound to
 * this field, and createView passes its two arguments to an outside helper.
 */
package app.talbefen;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import app.bridge.ClickHandler;
import app.databinding.generated.ViewIds;

public abstract class BaseFormField
implements FormField,
ViewFactory {
    /**
     * Starts false, so a field stays hidden until something sets this flag.
     */
    public final ObservableBoolean visible = new ObservableBoolean(false);
    public final int layoutId = ViewIds.lead_gen_forms_recycler;
    public final int spanCount;
    public final ClickHandler handler;
    public final FormFieldFocusChangeListener focusListener;

    public BaseFormField() {
        this.spanCount = 5;
        this.handler = new ClickHandler(this, 7);
        this.focusListener = new FormFieldFocusChangeListener(this, 2);
    }

    @Override
    public final View createView(int position, View view) {
        return com.bumptech.glide.c_2.o(position, view);
    }

    @Override
    public final int getLayoutId() {
        return this.layoutId;
    }
}
