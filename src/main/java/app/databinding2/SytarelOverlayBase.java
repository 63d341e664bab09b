/*
 * Abstract binding for the camera-violation layout. It holds two buttons, a frame container, a
 * GraphicOverlay and a title text, plus a view model that subclasses set through setViewModel. One
 * local field slot is passed to ViewDataBinding for subclasses to observe. The static inflate
 * builds the layout unattached through DataBindingUtil and returns the result as this type.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dradanex.DradaNexViewModel;

import com.valviren.features.sytarel.videoml.GraphicOverlay;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base for the sytarel overlay binding; the view holders are fixed at construction.
 */
public abstract class SytarelOverlayBase extends ViewDataBinding {

    public static final int ID = 0;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final FrameLayout layoutContainer;
    public final GraphicOverlay graphicOverlay;
    public final MaterialTextView titleText;
    /**
     * Written by the subclass's setViewModel; assigning it directly requests no rebind.
     */
    public DradaNexViewModel viewModel;

    public SytarelOverlayBase(DataBindingComponent bindingComponent, View view, MaterialButton firstButton, MaterialButton secondButton, FrameLayout layoutContainer, GraphicOverlay graphicOverlay, MaterialTextView titleText) {
        super(bindingComponent, view, 1);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.layoutContainer = layoutContainer;
        this.graphicOverlay = graphicOverlay;
        this.titleText = titleText;
    }

    public abstract void setViewModel(DradaNexViewModel viewModel);

    /** Inflates fragment_camera_violation through DataBindingUtil, which binds it by the camera violation's mapper. */
    public static SytarelOverlayBase inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attachToRoot false, no parent layout params are applied to the
        // inflated root.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.valviren.R.layout.fragment_camera_violation, null, false);
    }
}
