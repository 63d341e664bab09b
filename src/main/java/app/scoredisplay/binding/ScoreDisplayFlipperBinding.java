/*
 * Abstract base for the score display flipper binding: it holds the container, the flipper and the
 * view model. Subclasses implement setViewModel to store the model and schedule a rebind. inflate
 * builds a concrete binding through DataBindingUtil.
 */
package app.scoredisplay.binding;

import app.quaravo.listeners.ScoreViewModel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ScoreDisplayFlipperBinding
extends ViewDataBinding {
    public static final int DEFAULT = 0;
    public final FrameLayout container;
    public final ViewFlipper flipper;
    public ScoreViewModel viewModel;

    public ScoreDisplayFlipperBinding(DataBindingComponent component, View view, FrameLayout frameLayout, ViewFlipper viewFlipper) {
        // 0 means this binding reserves no local ids for observed fields.
        super(component, view, 0);
        this.container = frameLayout;
        this.flipper = viewFlipper;
    }

    public abstract void setViewModel(ScoreViewModel viewModel);

    /** Inflates fragment_score_display through DataBindingUtil, which binds it by the score display module's mapper. */
    public static ScoreDisplayFlipperBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The view is attached to root only when attachToRoot is true.
        return androidx.databinding.DataBindingUtil.inflate(inflater, app.binding3.QuaraVoLayoutIds.fragment_score_display, root, attachToRoot);
    }
}
