/*
 * Abstract binding for a header made of a container, a SegmentedProgressView and a text label. It
 * holds the text string that subclasses apply through setText. It passes zero local fields, so
 * nothing in it is observed.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valviren.features.languagetest.header.progress.SegmentedProgressView;

public abstract class SegmentedProgressBase extends ViewDataBinding {

    public static final int ID = 0;
    public final ConstraintLayout container;
    public final SegmentedProgressView progressView;
    public final AppCompatTextView label;
    /**
     * Stored by the subclass's setText and read in the next binding pass; assigning it directly
     * requests no rebind.
     */
    public String text;

    public SegmentedProgressBase(DataBindingComponent bindingComponent, View view, ConstraintLayout container, SegmentedProgressView progressView, AppCompatTextView label) {
        super(bindingComponent, view, ID);
        this.container = container;
        this.progressView = progressView;
        this.label = label;
    }

    public abstract void setText(String text);
}
