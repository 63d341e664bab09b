/*
 * Abstract base holding the views of a score list card: a container, a progress view, a retry
 * button, a RecyclerView and three text views, plus the bound GridItemConfig. The constructor only
 * stores what it is given. ScoreListBindingImpl casts its mapped bindings into these parameters
 * and implements setScoreList, which stores the config and schedules a rebind.
 */
package app.dashboard.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valviren.coreui.views.ScoreProgressViewGeneric;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import score.overview.GridItemConfig;

public abstract class ScoreListBinding extends androidx.databinding.ViewDataBinding {

    public final FrameLayout container;
    public final ScoreProgressViewGeneric progress;
    public final MaterialButton retryButton;
    public final RecyclerView recycler;
    public final MaterialTextView title;
    public final MaterialTextView subtitle;
    public final MaterialTextView footer;
    public final static int DATA_VERSION = 0;
    /**
     * Read by the subclass's executeBindings and handleClick; it stays null until setScoreList is
     * called.
     */
    public GridItemConfig scoreList;

    public ScoreListBinding(final androidx.databinding.DataBindingComponent component, final View root, final FrameLayout container, final ScoreProgressViewGeneric progress, MaterialButton retryButton, final RecyclerView recycler, final MaterialTextView title, final MaterialTextView subtitle, final MaterialTextView footer) {
        super(component, root, DATA_VERSION);
        this.container = container;
        this.progress = progress;
        this.retryButton = retryButton;
        this.recycler = recycler;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    public abstract void setScoreList(GridItemConfig scoreList);
}
