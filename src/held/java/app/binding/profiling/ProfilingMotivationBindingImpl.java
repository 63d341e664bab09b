/*
 * Binds a screen of six option buttons inside a CoordinatorLayout to a fragment and a view state.
 * Setting the fragment gives five of the buttons a shared MotivationClickListener that carries the
 * fragment. The fourth button gets expandListener on a full invalidation; it is a CallbackListener
 * that routes clicks to handleCallback, which sets the view state's panel state to EXPANDED.
 * Setters set dirty bits and request a rebind, and executeBindings reads and clears the bits under
 * the lock.
 */
package app.binding.profiling;

import app.data.ErrorCodeException;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.binding.callbacks.CallbackHandler;
import app.binding.callbacks.CallbackListener;
import app.databinding.PanelState;

import com.valviren.features.profiling.R;
import com.valviren.features.profiling.motivation.ProfilingMotivationFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ProfilingMotivationBindingImpl extends ProfilingMotivationBinding implements CallbackHandler {
    /**
     * Gives slots 7 to 13 to views that have no bindings. Slots 0 to 6 hold the root and the
     * tagged buttons.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final View.OnClickListener expandListener;
    /**
     * Created on the first bind that has a fragment and reused afterwards. Only its fragment
     * reference is updated on later binds.
     */
    public MotivationClickListener clickHandler;
    /**
     * Bit 1 means the fragment changed, bit 2 means the view state changed and bit 4 means a full
     * invalidation. Starting at -1 marks everything dirty.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.timer_button, 7);
        VIEW_IDS.put(R.id.timer_layout, 8);
        VIEW_IDS.put(R.id.timer_text, 9);
        VIEW_IDS.put(R.id.top_guideline, 10);
        VIEW_IDS.put(R.id.vertical_guide_line_end, 11);
        VIEW_IDS.put(R.id.vertical_guide_line_start, 12);
        VIEW_IDS.put(R.id.sub_heading, 13);
    }

    public ProfilingMotivationBindingImpl(@NonNull View view) {
        // 14 is the total number of slots, covering indices 0 to 13.
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, VIEW_IDS));
    }

    // Views are mapped once and handed to the base constructor.
    private ProfilingMotivationBindingImpl(View view, Object[] views) {
        // The slot order passed here must match the base constructor's parameter order. If a
        // layout changes a view's type, these casts throw ClassCastException at construction.
        super(null, view,
                (MaterialButton) views[3],
                (MaterialButton) views[4],
                (MaterialButton) views[1],
                (MaterialButton) views[6],
                (MaterialButton) views[2],
                (MaterialButton) views[5],
                (CoordinatorLayout) views[0]);
        // Views without a field of their own.
        Guideline verticalGuideLineEnd = (Guideline) views[11];
        Guideline topGuideline = (Guideline) views[10];
        Guideline verticalGuideLineStart = (Guideline) views[12];
        ConstraintLayout timerLayout = (ConstraintLayout) views[8];
        NestedScrollView timerButton = (NestedScrollView) views[7];
        Guideline timerText = (Guideline) views[9];
        MaterialTextView subHeading = (MaterialTextView) views[13];
        this.optionOneButton.setTag(null);
        this.optionTwoButton.setTag(null);
        this.optionThreeButton.setTag(null);
        this.optionFourButton.setTag(null);
        this.optionFiveButton.setTag(null);
        this.optionSixButton.setTag(null);
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        // handleCallback does not read the id 1 given here.
        this.expandListener = new CallbackListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object homework, int i2) {
        // This binding registers no observable local fields, so there is no field change to
        // handle.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        boolean z = true;
        // 8257536 and 101 are the variable ids for the fragment and the view state. The setters
        // notify with the same ids.
        if (8257536 == variableId) {
            setFragment((ProfilingMotivationFragment) obj);
        } else if (101 == variableId) {
            setViewState((ErrorCodeException) obj);
        } else {
            z = false;
        }
        return z;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        ProfilingMotivationFragment profilingMotivationFragment;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MotivationClickListener motivationClickListener = null;
        profilingMotivationFragment = this.fragment;
        // Mask 5 covers a fragment change and a full invalidation. A view-state change alone (bit
        // 2) rebinds nothing, because handleCallback reads viewState at click time.
        long maskedFlags = j & 5;
        // Without a fragment the listener stays null, so the five buttons lose their click
        // handling.
        if (maskedFlags != 0 && profilingMotivationFragment != null) {
            motivationClickListener = this.clickHandler;
            if (motivationClickListener == null) {
                motivationClickListener = new MotivationClickListener();
                this.clickHandler = motivationClickListener;
            }
            motivationClickListener.fragment = profilingMotivationFragment;
        }
        if (maskedFlags != 0) {
            this.optionOneButton.setOnClickListener(motivationClickListener);
            this.optionTwoButton.setOnClickListener(motivationClickListener);
            this.optionThreeButton.setOnClickListener(motivationClickListener);
            this.optionFiveButton.setOnClickListener(motivationClickListener);
            this.optionSixButton.setOnClickListener(motivationClickListener);
        }
        // The expand listener never changes, so it is set only on a full invalidation, such as the
        // one in the constructor.
        if ((j & 4) != 0) {
            this.optionFourButton.setOnClickListener(this.expandListener);
        }
    }

    @Override // app.binding.profiling.ProfilingMotivationBinding
    public final void setFragment(@Nullable ProfilingMotivationFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(8257536);
        requestRebind();
    }

    @Override
    public final void setViewState(@Nullable ErrorCodeException errorCodeException) {
        this.viewState = errorCodeException;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public void handleCallback(int i, View view) {
        // A null view state turns the click into a no-op.
        ErrorCodeException errorCodeException = this.viewState;
        if (errorCodeException != null) {
            errorCodeException.panelState.j(PanelState.EXPANDED);
        }
    }
}
