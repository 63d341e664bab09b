/*
 * Declares the binding type for a score section layout. It keeps two dropdowns and three text
 * input layouts as final fields, and holds three BaseScoreCardViewState values plus a
 * TextActionModel as bindable fields. Subclasses supply the three state setters; inflate builds an
 * instance through DataBindingUtil, which picks the concrete subclass for the layout.
 */
package app.dashboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.scorecard.BaseScoreCardViewState;
import com.google.android.material.textfield.TextInputLayout;
import dashboard.scoresection.TextActionModel;

public abstract class SectionScoreBinding extends ViewDataBinding
{
    public static final int UNSET_INDEX = 0;
    @NonNull
    public final AutoCompleteTextView firstDropdown;
    @NonNull
    public final TextInputLayout firstLayout;
    @Bindable
    public BaseScoreCardViewState listeningState;
    @Bindable
    public BaseScoreCardViewState readingState;
    @NonNull
    public final AutoCompleteTextView secondDropdown;
    @NonNull
    public final TextInputLayout secondLayout;
    /**
     * Has no abstract setter; SectionScoreBindingImpl sets it through setVariable.
     */
    @Bindable
    public TextActionModel sectionViewModel;
    @NonNull
    public final TextInputLayout thirdLayout;
    @Bindable
    public BaseScoreCardViewState writingState;
    
    public SectionScoreBinding(final DataBindingComponent dataBindingComponent, final View view, final AutoCompleteTextView firstDropdown, final AutoCompleteTextView secondDropdown, final TextInputLayout firstLayout, final TextInputLayout secondLayout, final TextInputLayout thirdLayout) {
        // Zero observed fields: changes reach the views only through the setters, not through
        // observable callbacks.
        super(dataBindingComponent, view, 0);
        this.firstDropdown = firstDropdown;
        this.secondDropdown = secondDropdown;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }
    
    /**
     * SectionScoreBindingImpl implements each of these by storing the value, setting that state's
     * own dirty bit and requesting a rebind.
     */
    public abstract void setListeningState(@Nullable final BaseScoreCardViewState p0);
    
    public abstract void setReadingState(@Nullable final BaseScoreCardViewState p0);
    
    public abstract void setWritingState(@Nullable final BaseScoreCardViewState p0);

    /** The sandbox's score section (fragment_sandbox_scoresection, the app mapper's case 15). */
    public static SectionScoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valviren.R.layout.fragment_sandbox_scoresection, root, attachToRoot);
    }
}
