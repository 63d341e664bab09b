/*
 * Maps a BaseScoreCardViewState onto the score card. The bottom panel and the shield each receive
 * a state object, the container gets its enabled flag, the corner icon a drawable, and the label
 * and value their texts. bind() collects the seven mapped views, keeps six as fields, clears their
 * tags and invalidates. setPanel sets dirty bit 0x1 and invalidateAll sets bit 0x2, and
 * executeBindings pushes the state when either bit is set.
 */
package app.dashboard.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.events2.ViewIds;
import app.scorecard.BaseScoreCardViewState;
import app.scorecard.PanelState;
import app.scorecard.SizedItem;

import com.valviren.features.dashboard.components.score.CardBottomPanelView;
import com.valviren.features.dashboard.components.score.ScoreCardShieldView;
import com.google.android.material.textview.MaterialTextView;

import textbinding.TextBindingAdapter;

public final class ScorePanelBindingImpl extends ScorePanelBinding {

    /**
     * The barrier is found by id and goes to slot 6, which mapBindings fills but no field keeps.
     */
    public final static SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.barrier_panel, 6);
    }

    public long dirtyFlags;

    /** Binds component_score_card (the dashboard mapper's case 8, moved; the mapper calls it). */
    public static ScorePanelBindingImpl bind(View view) {
        Object[] bindings = mapBindings(null, view, 7, null, sViewsWithIds);
        ScorePanelBindingImpl binding = new ScorePanelBindingImpl(null, view, (CardBottomPanelView) bindings[5],
                (ConstraintLayout) bindings[0], (ScoreCardShieldView) bindings[1], (AppCompatImageView) bindings[2],
                (MaterialTextView) bindings[3], (MaterialTextView) bindings[4]);
        // invalidateAll below replaces this -1 with 0x2.
        binding.dirtyFlags = -1L;
        binding.panel.setTag(null);
        binding.panelContainer.setTag(null);
        binding.shield.setTag(null);
        binding.icon.setTag(null);
        binding.label.setTag(null);
        binding.value.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    public ScorePanelBindingImpl(androidx.databinding.DataBindingComponent component, View root, CardBottomPanelView panel,
                                 ConstraintLayout panelContainer, ScoreCardShieldView shield,
                                 AppCompatImageView icon, MaterialTextView label,
                                 MaterialTextView value) {
        super(component, root, panel, panelContainer, shield, icon, label, value);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are reset under the same lock the setters use, so a change made during
            // this pass sets new bits and is bound on the next pass.
            this.dirtyFlags = 0;
        }

        Drawable panelCornerIcon = null;
        PanelState panelState = null;
        SizedItem shieldImageState = null;
        boolean panelContainerEnabled = false;
        String labelText = null, labelTextMain = null;

        // Mask 3 joins bit 0x1 from setPanel and bit 0x2 from invalidateAll. This binding has no
        // listeners, so 0x2 does no separate work; it only forces this pass after bind().
        final long conditionDirtyFlags = 3L & dirtyFlags;
        BaseScoreCardViewState panel = this.panelState;
        if (conditionDirtyFlags != 0) {
            // A null state leaves every default, so the panel and shield get null states, the icon
            // and texts get nulls, and the container is disabled.
            if (panel != null) {
                labelText = panel.getHeadline();
                panelCornerIcon = panel.getCornerIcon();
                shieldImageState = panel.getShieldState();
                panelState = panel.getPanelState();
                panelContainerEnabled = panel.isEnabled();
                // getTitleState() is checked for null first, so a state without a title state
                // gives a null value text instead of throwing.
                labelTextMain = panel.getTitleState() != null ? panel.getTitleState().getTitle() : null;
            }
        }

        if (conditionDirtyFlags != 0) {
            this.panel.setState(panelState);
            panelContainer.setEnabled(panelContainerEnabled);
            shield.setState(shieldImageState);
            icon.setImageDrawable(panelCornerIcon);
            TextBindingAdapter.setText(label, labelText);
            TextBindingAdapter.setText(value, labelTextMain);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variableValue) {
        switch (variableId) {
            case 97:
                setPanel((BaseScoreCardViewState) variableValue);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setPanel(BaseScoreCardViewState panel) {
        this.panelState = panel;
        synchronized (this) {
            // Marking bit 0x1 is enough for executeBindings to reapply every view, because mask 3
            // includes it.
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(97);
        requestRebind();
    }

}
