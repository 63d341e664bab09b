/*
 * Binds a GridItemConfig to a score card. The config supplies the container background, a progress
 * value, the RecyclerView's adapter, layout manager and spacing decoration, and the texts.
 * setScoreList sets dirty bit 0x1 and invalidateAll sets bit 0x2. executeBindings applies the
 * config for either bit but attaches the retry button's listener only for 0x2. handleClick, the
 * ClickHandler callback that listener is built with, invokes the config's provider.
 */
package app.dashboard.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recyclerview.RecyclerViewExtensions;
import app.view.click.IndexedClickListener;

import app.handler.ClickHandler;

import com.valviren.coreui.views.ScoreProgressViewGeneric;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import score.overview.GridItemConfig;
import score.overview.GridSpacingDecoration;
import score.overview.SkillPerformanceAdapter;

import textbinding.TextBindingAdapter;

public final class ScoreListBindingImpl extends ScoreListBinding
        implements ClickHandler {

    public long dirtyFlags = -1L;
    public final IndexedClickListener clickHandler;

    public ScoreListBindingImpl(View root) {
        // Eight slots, none found by id. Slot 0 is the root card, which is cleared of its tag but
        // kept in no field.
        this(root, mapBindings(null, root, 8, null, null));
    }

    private ScoreListBindingImpl(View root, Object[] bindings) {
        super(null, root,
                (FrameLayout) bindings[4],
                (ScoreProgressViewGeneric) bindings[3],
                (MaterialButton) bindings[7],
                (RecyclerView) bindings[6],
                (MaterialTextView) bindings[2],
                (MaterialTextView) bindings[1],
                (MaterialTextView) bindings[5]);

        this.container.setTag(null);
        this.progress.setTag(null);
        this.retryButton.setTag(null);
        this.recycler.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        // Root card
        ((MaterialCardView) bindings[0]).setTag(null);

        this.footer.setTag(null);

        setRootTag(root);

        clickHandler = new IndexedClickListener(1, 2, this);
        invalidateAll();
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
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and reset under the lock, so a setter called during this pass
            // schedules a fresh pass instead of being dropped.
            this.dirtyFlags = 0L;
        }

        GridSpacingDecoration decoration = null;
        GridItemConfig scoreList = this.scoreList;
        Drawable icon = null;
        int iconBindingFunction = 0;
        String subtitle = null;
        String title = null;
        String titleText = null;
        GridLayoutManager layoutManager = null;
        SkillPerformanceAdapter adapter = null;

        // Mask 3 takes bit 0x1 from setScoreList and bit 0x2 from invalidateAll, so the config is
        // applied on the first pass and after each new config.
        final long scoreListFlags = 3L & dirtyFlags;

        if (scoreListFlags != 0) {
            // With a null config, the background, adapter, layout manager, decoration and two
            // texts are all null, and the progress value is 0.
            if (scoreList != null) {
                decoration = scoreList.contentLambda;
                icon = scoreList.icon;
                iconBindingFunction = scoreList.iconRes;
                subtitle = scoreList.subtitle;
                title = scoreList.title;
                layoutManager = scoreList.layoutManager;
                adapter = scoreList.clickAction;
            }
            // The footer text is the decimal form of the same int used for progress: 72 becomes
            // "72", and with no config it becomes "0".
            titleText = Integer.toString(iconBindingFunction);
        }
        if (scoreListFlags != 0) {
            container.setBackground(icon);
            progress.setProgress(iconBindingFunction);
            RecyclerViewExtensions.addDecorationIfNotNull(recycler, decoration);
            // The adapter is set before the layout manager; both are null when no config is set.
            recycler.setAdapter(adapter);
            recycler.setLayoutManager(layoutManager);
            TextBindingAdapter.setText(this.title, subtitle);
            TextBindingAdapter.setText(this.subtitle, title);
            TextBindingAdapter.setText(footer, titleText);
        }
        // Only invalidateAll's bit attaches the retry listener, so it is attached once per full
        // invalidation and not once per config.
        if ((dirtyFlags & 0x2) != 0) {
            retryButton.setOnClickListener(clickHandler);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variableValue) {
        switch (variableId) {
            case 97:
                setScoreList((GridItemConfig) variableValue);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg) {
        GridItemConfig scoreList = this.scoreList;
        // With no config set, a retry tap is ignored.
        if (scoreList != null) {
            scoreList.provider.invoke();
        }
    }

    @Override
    public final void setScoreList(final GridItemConfig scoreList) {
        this.scoreList = scoreList;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        // Only bit 0x1 is set, so the next pass updates the views but does not reattach the retry
        // listener.
        notifyPropertyChanged(97);
        requestRebind();
    }
}
