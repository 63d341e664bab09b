/*
 * Abstract base for the score card panel binding. It holds six views (bottom panel, container,
 * shield, corner icon and two texts) and the bound BaseScoreCardViewState. It also provides
 * inflate(), which inflates the score card layout and hands the resulting view to
 * ScorePanelBindingImpl.bind. The concrete class implements setPanel and the binding pass.
 */
package app.dashboard.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.scorecard.BaseScoreCardViewState;

import com.valviren.features.dashboard.components.score.CardBottomPanelView;
import com.valviren.features.dashboard.components.score.ScoreCardShieldView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ScorePanelBinding extends androidx.databinding.ViewDataBinding {
    public final CardBottomPanelView panel;
    public final ConstraintLayout panelContainer;
    public final ScoreCardShieldView shield;
    public final AppCompatImageView icon;
    public final MaterialTextView label;
    public final MaterialTextView value;
    public final static int DATA_VERSION = 0;
    /**
     * Set through setPanel and read by the subclass in executeBindings; it stays null until
     * setPanel is called.
     */
    public BaseScoreCardViewState panelState;

    public ScorePanelBinding(androidx.databinding.DataBindingComponent component, View root,
                             CardBottomPanelView panel, ConstraintLayout panelContainer,
                             ScoreCardShieldView shield, AppCompatImageView icon,
                             MaterialTextView label, MaterialTextView value) {
        super(component, root, DATA_VERSION);
        this.panel = panel;
        this.panelContainer = panelContainer;
        this.shield = shield;
        this.icon = icon;
        this.label = label;
        this.value = value;
    }

    public abstract void setPanel(BaseScoreCardViewState panel);

    /** Inflates component_score_card; with attachToParent, the layout's root is the parent's last child. */
    public static ScorePanelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToParent) {
        View view = inflater.inflate(app.events2.ReportLayouts.component_score_card, root, attachToParent);
        // When attaching, LayoutInflater.inflate returns the parent instead of the new view, so
        // the view is taken back from the parent's children before it is bound.
        if (attachToParent) {
            view = root.getChildAt(root.getChildCount() - 1);
        }
        return ScorePanelBindingImpl.bind(view);
    }
}
