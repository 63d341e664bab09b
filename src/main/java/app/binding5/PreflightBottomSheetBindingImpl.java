/*
 * Binds a PFCContainerViewModel and a click listener to a coordinator layout with a close icon, a
 * progress tracker and an included frame binding. The tracker follows the view model's tracker
 * StateFlow: executeBindings registers that flow as local field 1 and reads its current value into
 * the tracker view, and later emissions return through onFieldChange as bit 2. The close icon
 * receives the listener. Each pass ends by executing the included frame, whose pending work,
 * invalidation and lifecycle owner are all tied to this binding.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import com.valviren.features.talvenex.progresstracker.PFCProgressTrackerView;

import app.preflight.flows.PFCContainerViewModel;
import app.preflight.flows.TrackerState;
import kotlinx.coroutines.flow.StateFlow;
import app.country.LayoutIds;
import app.binding4.ViewIds;

public final class PreflightBottomSheetBindingImpl extends PreflightBottomSheetBinding
{
    public static final IncludedLayouts INCLUDES;

    public static final SparseIntArray VIEW_IDS;

    /**
     * Bits: 1 included frame changed, 2 tracker flow emitted, 4 state set, 8 click listener set,
     * 16 full rebind requested by invalidateAll().
     */
    public long dirtyFlags;

    static {
        IncludedLayouts includes = new IncludedLayouts(9);
        INCLUDES = includes;
        // The included frame sits under the root, view index 0, and its binding lands in slot 3.
        includes.setIncludes(0, new String[] {"bottom_sheet_preflight_check_container"}, new int[] {3}, new int[] {LayoutIds.bottom_sheet_preflight_check_container});
        final SparseIntArray viewIdsLocal = new SparseIntArray();
        VIEW_IDS = viewIdsLocal;
        // The content container, three guides and nav host go by id into slots 4 to 8 and are held
        // in no field.
        viewIdsLocal.put(ViewIds.container_content, 4);
        viewIdsLocal.put(ViewIds.guide_top, 5);
        viewIdsLocal.put(ViewIds.guide_left, 6);
        viewIdsLocal.put(ViewIds.guide_right, 7);
        viewIdsLocal.put(ViewIds.pfc_nav_host_fragment, 8);
    }

    public PreflightBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, FrameContainerBinding frame, CoordinatorLayout coordinator, AppCompatImageView close, PFCProgressTrackerView progressTracker)
    {
        super(bindingComponent,
                root, frame, coordinator, close, progressTracker);
    }

    /**
     * Binds the container's layout as the talvenex module's mapper (held) does: the root, close icon, tracker and
     * included frame mapped from it, the frame linked to this binding.
     */
    public PreflightBottomSheetBindingImpl(View root) {
        // Nine slots: 0 coordinator, 1 close icon, 2 progress tracker, 3 included frame binding,
        // and 4 to 8 the id-mapped views.
        this(root, mapBindings(null, root, 9, INCLUDES, VIEW_IDS));
    }

    private PreflightBottomSheetBindingImpl(View root, Object[] bindings) {
        this(null, root, (FrameContainerBinding) bindings[3], (CoordinatorLayout) bindings[0], (AppCompatImageView) bindings[1], (PFCProgressTrackerView) bindings[2]);
        this.dirtyFlags = -1L;
        // Linking the frame routes its rebind requests through this binding, which runs them from
        // executeBindings.
        setContainedBinding(this.frame);
        this.coordinator.setTag(null);
        this.close.setTag(null);
        this.progressTracker.setTag(null);
        setRootTag(root);
        // Overwrites the -1 above with bit 16.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The included frame gets the same lifecycle owner.
        this.frame.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // 20 is the view model and 61 the click listener; other ids return false.
        if (20 == variableId) {
            this.setState((PFCContainerViewModel) value);
        } else {
            if (61 != variableId) {
                handled = false;
                return handled;
            }

            this.setClickListener((View.OnClickListener) value);
        }

        return handled;
    }

    @Override
    public final void executeBindings() {
        // Take the pending dirty flags and reset them
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PFCContainerViewModel viewModel = this.state;
        View.OnClickListener listener = this.clickListener;

        TrackerState trackerState;
        // Mask 22 is bits 2, 4 and 16: a flow emission, a new view model, or a full rebind.
        if ((22L & flags) != 0L) {
            StateFlow trackerStateFlow = null;
            if (viewModel != null) {
                trackerStateFlow = viewModel.getTrackerStateFlow();
            }

            // Points local field 1 at the current view model's flow and drops any earlier one, so
            // a replaced view model stops driving the tracker. With null it only unregisters.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, trackerStateFlow);

            if (trackerStateFlow != null) {
                trackerState = (TrackerState) trackerStateFlow.getValue();
            } else {
                trackerState = null;
            }
        } else {
            trackerState = null;
        }

        // Mask 24 is bits 8 and 16: a new listener or a full rebind.
        if ((24L & flags) != 0L) {
            this.close.setOnClickListener(listener);
        }

        // trackerState is null when there is no view model or no flow, so the tracker view then
        // gets null.
        if ((22L & flags) != 0L) {
            this.progressTracker.setState(trackerState);
        }

        // Every pass ends by executing the included frame, whose own flags decide whether it does
        // anything.
        executeBindingsOn(this.frame);
    }

    @Override
    public final void setState(PFCContainerViewModel viewModel) {
        this.state = viewModel;
        synchronized(this) {
            // Bit 4 re-registers the flow and re-reads the tracker state, but leaves the close
            // listener alone.
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged( 20);
        this.requestRebind();
    }

    @Override
    public final void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        synchronized(this) {
            // Bit 8 only reattaches the close listener; the tracker is not re-read.
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged( 61);
        this.requestRebind();
    }

    public final boolean markFieldDirty(int fieldId) {
        boolean changed = true;
        // Bit 1 is in neither mask of executeBindings, so a pass triggered by it only runs the
        // frame's bindings. Other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return changed;
            }
        } else {
            return false;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // An included frame with pending bindings keeps this binding pending too.
        if (this.frame.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 16 is in both masks (22 and 24), so the pass after this binds the tracker and
            // the close listener; the frame is invalidated as well.
            this.dirtyFlags = 16L;
        }

        this.frame.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                // Changes reported by the included frame go to markFieldDirty.
                FrameContainerBinding frameBinding = (FrameContainerBinding) object;
                changed = this.markFieldDirty( fieldId);
                break;
            case 1:
                StateFlow trackerStateFlow = (StateFlow) object;
                // A StateFlow emission arrives with field id 0 and sets bit 2. Example: flags 2
                // gives (22 & 2) = 2 and (24 & 2) = 0, so the tracker updates and the close
                // listener is left alone.
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 2L;
                        changed = true;
                    }
                }
                break;
            default:
        }

        return changed;
    }
}
