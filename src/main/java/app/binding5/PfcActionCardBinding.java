/*
 * Declares the binding for the test presentation layout: an action button, an icon and five
 * MaterialTextViews (title, subtitle, primary, secondary, tertiary). Its inputs are a
 * TestPresentationViewModel and a click listener, each with a setter left to a subclass. inflate
 * builds the tree through DataBindingUtil and returns the binding registered for that layout.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import testpresentation.TestPresentationViewModel;

import com.valviren.R;

public abstract class PfcActionCardBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public TestPresentationViewModel state;

    public View.OnClickListener clickListener;

    public final MaterialButton action;

    public final AppCompatImageView icon;

    public final MaterialTextView title;

    public final MaterialTextView subtitle;

    public final MaterialTextView primary;

    public final MaterialTextView secondary;

    public final MaterialTextView tertiary;

    public PfcActionCardBinding(DataBindingComponent component, View root, MaterialButton action, AppCompatImageView icon, MaterialTextView title, MaterialTextView subtitle, MaterialTextView primary, MaterialTextView secondary, MaterialTextView tertiary)
    {
        // 0 observed local fields at this level.
        super(component, root, 0);
        this.action = action;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    public abstract void setState(TestPresentationViewModel state);

    public abstract void setClickListener(View.OnClickListener listener);

    /** The test presentation's layout, bound by the mapper that maps it (the generated base class's inflate). */
    public static PfcActionCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_test_presentation, root, attachToRoot);
    }
}
