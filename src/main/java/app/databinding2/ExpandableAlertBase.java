/*
 * Abstract binding for the in-progress screen's expandable alert. It holds the title text,
 * coordinator, content layout, expandable container and alert icon views. It also holds the view
 * model and click listener that subclasses set. The superclass receives one local field slot,
 * which the subclass uses to observe the view model's ui state LiveData.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.ralletro.LanguageTestViewModel;

public abstract class ExpandableAlertBase extends ViewDataBinding {

    public static final int ID = 0;
    public final MaterialTextView titleText;
    public final CoordinatorLayout coordinator;
    public final LinearLayout contentLayout;
    public final ConstraintLayout expandableContainer;
    public final AppCompatImageView alertIcon;
    /**
     * Written by the subclass's setViewModel, which also marks it dirty; assigning the field
     * directly schedules no rebind.
     */
    public LanguageTestViewModel viewModel;
    /**
     * Applied to the alert icon by the subclass's binding pass, not to the whole alert.
     */
    public View.OnClickListener clickListener;

    public ExpandableAlertBase(DataBindingComponent bindingComponent, View view, MaterialTextView titleText, CoordinatorLayout coordinator, LinearLayout contentLayout, ConstraintLayout expandableContainer, AppCompatImageView alertIcon) {
        // One local field, slot 0, is reserved for the ui state LiveData.
        super(bindingComponent, view, 1);
        this.titleText = titleText;
        this.coordinator = coordinator;
        this.contentLayout = contentLayout;
        this.expandableContainer = expandableContainer;
        this.alertIcon = alertIcon;
    }

    public abstract void setViewModel(LanguageTestViewModel viewModel);

    public abstract void setClickListener(View.OnClickListener clickListener);

    /** The generated inflate: the in-progress screen's layout, bound through the app's mapper. */
    public static ExpandableAlertBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.valviren.R.layout.fragment_exam_in_progress, root, attachToRoot);
    }
}
