/*
 * Declares the binding for the test presentation interstitial layout: an AppCompatImageView inside
 * a ConstraintLayout, with an InterstitialViewModel and a View.OnClickListener as its two inputs.
 * A subclass implements both setters. inflate builds the view tree and returns whichever binding
 * DataBindingUtil has registered for that layout.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.preflight.interstitial.InterstitialViewModel;

import com.valviren.R;

public abstract class ClickableImageBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public InterstitialViewModel state;

    public View.OnClickListener clickListener;

    public final AppCompatImageView image;

    public final ConstraintLayout layout;

    public ClickableImageBinding(DataBindingComponent component, View root, AppCompatImageView image, ConstraintLayout layout)
    {
        // No observed local fields, so the third argument is 0.
        super(component, root, 0);
        this.image = image;
        this.layout = layout;
    }

    public abstract void setState(InterstitialViewModel state);

    public abstract void setClickListener(View.OnClickListener listener);

    /** The test presentation interstitial's layout, bound by the mapper that maps it (the generated base class's inflate). */
    public static ClickableImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root. With false, root only
        // supplies the layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_test_presentation_interstitial, root, attachToRoot);
    }
}
