/*
 * Base for a layout with a body text, a primary button and a constraint layout. Subclasses store
 * two click listeners in mFirstListener and mSecondListener through the abstract setters, and it
 * registers no observed fields.
 */
package app.binding5;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class GuideClickBaseBinding extends ViewDataBinding {

    public static final int sIncludesIndex = 0;
    public final MaterialTextView bodyText;
    public final MaterialButton primaryButton;
    public final ConstraintLayout guideLayout;
    public View.OnClickListener mFirstListener;
    public View.OnClickListener mSecondListener;

    /**
     * The parameter order differs from ViewDataBinding's: the root view comes first, the component
     * third, and the button before the text.
     */
    public GuideClickBaseBinding(View view, ConstraintLayout constraintLayout, DataBindingComponent bindingComponent, MaterialButton materialButton, MaterialTextView materialTextView) {
        super(bindingComponent, view, 0);
        this.bodyText = materialTextView;
        this.primaryButton = materialButton;
        this.guideLayout = constraintLayout;
    }

    public abstract void setSecondClickListener(View.OnClickListener onClickListener);

    public abstract void setFirstClickListener(View.OnClickListener onClickListener);
}
