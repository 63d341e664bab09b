/*
 * Abstract base for the score display binding: it holds the captured views, the included
 * dialog-actions binding and the bound variables. Subclasses implement the setters so that a
 * stored variable also sets a dirty bit and asks for a rebind. The public variable fields are read
 * by the subclass during binding; writing them directly sets no bit, so no views update until
 * something else triggers a rebind.
 */
package app.scoredisplay.binding;

import app.binding3.DrawableHolder;

import app.quaravo.listeners.ScoreViewModel;

import app.modes.ActionViewState;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.valviren.coreui.views.ScoreProgressViewGeneric;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.bindings.imagebutton.DialogActionsBinding;

public abstract class ScoreDisplayBaseBinding
extends ViewDataBinding {
    public static final int DEFAULT_VERSION = 0;
    public final MaterialButton button;
    public final AppCompatImageView ivShield;
    public final AppCompatImageView ivTrophy;
    public final LottieAnimationView lottieLarge;
    public final LottieAnimationView lottieSmall;
    public final ScoreProgressViewGeneric scoreProgress;
    public final MaterialTextView tvAchieved;
    public final AppCompatTextView tvCefr;
    public final AppCompatTextView tvEnglishScore;
    public final AppCompatTextView tvTitle;
    public final DialogActionsBinding includedBinding;
    public DrawableHolder badge;
    public ActionViewState progressAnimation;
    public LiveData progressLiveData;
    public LiveData labelLiveData;
    public ScoreViewModel viewModel;
    public final ConstraintLayout layoutTop;
    public final ConstraintLayout layoutBottom;

    /**
     * Mapping of arguments to fields: parent to layoutTop, child to layoutBottom, image to trophy,
     * image2 to shield, view2 to large and view3 to small Lottie, text to title, text2 to CEFR,
     * text3 to English score.
     */
    public ScoreDisplayBaseBinding(DataBindingComponent component, View view, MaterialButton materialButton, ConstraintLayout parent, ConstraintLayout child, AppCompatImageView image, AppCompatImageView image2, LottieAnimationView view2, LottieAnimationView view3, ScoreProgressViewGeneric scoreProgressViewGeneric, AppCompatTextView text, AppCompatTextView text2, AppCompatTextView text3, MaterialTextView textView, DialogActionsBinding dialogActionsBinding) {
        // 4 reserves local field ids 0 to 3, which the subclass uses for its LiveData observations
        // and the included binding.
        super(component, view, 4);
        this.button = materialButton;
        this.layoutTop = parent;
        this.layoutBottom = child;
        this.ivTrophy = image;
        this.ivShield = image2;
        this.lottieLarge = view2;
        this.lottieSmall = view3;
        this.scoreProgress = scoreProgressViewGeneric;
        this.tvTitle = text;
        this.tvCefr = text2;
        this.tvEnglishScore = text3;
        this.tvAchieved = textView;
        this.includedBinding = dialogActionsBinding;
    }

    public abstract void setBadge(DrawableHolder drawableHolder);

    public abstract void setLabelLiveData(LiveData liveData);

    public abstract void setProgressAnimation(ActionViewState actionViewState);

    public abstract void setProgressLiveData(LiveData liveData);

    public abstract void setScoreViewModel(ScoreViewModel scoreViewModel);

    /** Inflates layout_score_display_animation through DataBindingUtil, which binds it by the score display module's mapper. */
    public static ScoreDisplayBaseBinding inflate(android.view.LayoutInflater inflater) {
        // With no parent and attach set to false, the view is returned detached from any
        // container.
        return androidx.databinding.DataBindingUtil.inflate(inflater, app.binding3.QuaraVoLayoutIds.layout_score_display_animation, null, false);
    }
}
