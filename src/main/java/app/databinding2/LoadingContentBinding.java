/*
 * Binds the loading-content layout. inflate maps four slots, with the title, progress view and
 * button at 1 to 3 by view id, but keeps none of them and passes zero local fields to BaseBinding.
 * No view is written: executeBindings only clears dirtyFlags, which invalidateAll set to 2.
 * setVariable handles id 101 and rejects every other id.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.assessment.ViewIds;
import com.valviren.R;
import app.languagetest.loading.LoadingContentViewModel;

public final class LoadingContentBinding extends BaseBinding {

    public long dirtyFlags;
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(ViewIds.tv_loading_content_title, 1);
        VIEW_ID_MAP.put(ViewIds.pv_loading_content_progress, 2);
        VIEW_ID_MAP.put(ViewIds.btn_loading_content_progress, 3);
    }

    public LoadingContentBinding(int localFieldCount, View view, Object bindingComponent) {
        super(localFieldCount, view, bindingComponent);
    }

    /**
     * Inflates fragment_loading_content and binds it as the module's mapper does: four slots, the
     * root's tag cleared, every flag dirty before the first pass.
     */
    public static LoadingContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_loading_content, root, false);
        if (attachToParent) {
            root.addView(view);
        }
        // Slot 0 is the root, found by its layout tag; slots 1 to 3 follow VIEW_ID_MAP.
        Object[] boundViews = mapBindings(null, view, 4, null, VIEW_ID_MAP);
        LoadingContentBinding binding = new LoadingContentBinding(0, view, null);
        // Every bit is set first, then invalidateAll leaves only 2, so one pass is pending.
        binding.dirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        boolean handled = true;
        // A non-LoadingContentViewModel object under id 101 throws ClassCastException at the cast.
        if (101 == variableId) {
            LoadingContentViewModel viewModel = (LoadingContentViewModel) obj;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
