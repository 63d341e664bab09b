/*
 * Base for a guide layout with a title, body text, icon and primary button. A subclass's setState
 * keeps its GrantViewModel in mState, and it registers no observed fields.
 */
package app.binding5;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.calrolio.ui.GrantViewModel;

public abstract class GuideStateBinding extends ViewDataBinding {

    public static final int sIncludesIndex = 0;
    public final MaterialTextView bodyText;
    public final AppCompatImageView guideIcon;
    public final ConstraintLayout guideLayout;
    public final MaterialButton primaryButton;
    public final MaterialTextView titleText;
    public GrantViewModel mState;

    /**
     * The view comes first and the component fourth, unlike ViewDataBinding's order. Of the two
     * text views, the first becomes bodyText and the second titleText, so swapping them swaps
     * title and body without a type error.
     */
    public GuideStateBinding(View view, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout, DataBindingComponent bindingComponent, MaterialButton materialButton, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        super(bindingComponent, view, 0);
        this.bodyText = materialTextView;
        this.primaryButton = materialButton;
        this.guideLayout = constraintLayout;
        this.guideIcon = appCompatImageView;
        this.titleText = materialTextView2;
    }

    public abstract void setState(GrantViewModel grantViewModel);
}
