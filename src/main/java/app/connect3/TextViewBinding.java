/*
 * Abstract binding with one text view and a String variable named text; EmployerTextBinding's
 * setText stores the value and schedules a rebind. No observable local fields are reserved.
 */
package app.connect3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextViewBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final AppCompatTextView textView;
    public String text;

    public TextViewBinding(DataBindingComponent dataBindingComponent, View view, AppCompatTextView appCompatTextView) {
        super(dataBindingComponent, view, 0);
        this.textView = appCompatTextView;
    }

    public abstract void setText(String str);

}
