/*
 * Keeps a RecyclerView in step with a view model's options LiveData and with an optional
 * decoration taken from the adapter, using data binding's dirty-bit scheme. Setters and
 * onFieldChange set bits in dirtyFlags while holding the object's lock, then request a rebind.
 * executeBindings takes a snapshot of the bits, clears them, and redoes only the steps whose bits
 * were set. On the uiState path it also re-registers the options LiveData in observer slot 0, so
 * later changes to that value reach onFieldChange.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m0_2;

import app.solnezo.QuestionViewModel;
import app.solnezo.ResultUiState;
import app.ui.layout.ItemStyle;
import lists.ItemListBindingAdapters;
import app.recyclerview.RecyclerViewExtensions;

import java.util.List;

/**
 * Binds a result view model's options list to a RecyclerView, plus an optional decoration from the
 * adapter.
 */
public final class RecyclerBinding extends ViewDataBinding {

    public m0_2 adapter;
    public ResultUiState uiState;
    public long dirtyFlags;
    public final RecyclerView recyclerView;

    public RecyclerBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView) {
        // The count of 1 reserves a single observed-field slot, which executeBindings fills with
        // the options LiveData.
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Ids 101 and 83 are the same ids each setter passes to notifyPropertyChanged; any other
        // id leaves the state untouched and returns false.
        boolean variableSet = true;
            if (101 == variableId) {
                setUiState((ResultUiState) variable);
            }
            else if (83 == variableId) {
                setAdapter((m0_2) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing inside the lock keeps bits set by a setter running at the same time
        // for the next pass, so they are not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ResultUiState uiState = this.uiState;
        m0_2 adapter = this.adapter;
        // flags: 0x1 options, 0x2 uiState, 0x4 adapter, 0x8 all
        long optionsFlags = dirtyFlags & 0xbL;
        ItemStyle uiStateInteractionHandler = null;
        com.ixsafen.android.sdk.capture.component.active.video.capture.domain.usecase.c_2 uiStateInteractionHandler1;
        List optionsGetValue;
        // Example: after setUiState alone, dirtyFlags is 0x2. Then 0x2 & 0xb is nonzero, so the
        // options are read and rebound, while the decoration step is skipped because 0x2 & 0xc is
        // 0.
        if (optionsFlags != 0) {
            LiveData uiStateGetOptions;
            if (uiState != null) {
                // Assumes the ResultUiState instance is a QuestionViewModel; any other
                // implementation throws ClassCastException.
                QuestionViewModel questionViewModel = (QuestionViewModel) uiState;
                uiStateInteractionHandler1 = questionViewModel.interactionHandler;
                uiStateInteractionHandler = questionViewModel.config;
                uiStateGetOptions = questionViewModel.optionsList;
            } else {
                uiStateGetOptions = null;
                uiStateInteractionHandler1 = null;
                uiStateInteractionHandler = null;
            }
            // When uiState is null this registers null, which detaches any LiveData observed
            // earlier in slot 0.
            updateLiveDataRegistration(0, uiStateGetOptions);
            optionsGetValue = uiStateGetOptions != null ? (List) uiStateGetOptions.getValue() : null;
        } else {
            optionsGetValue = null;
            uiStateInteractionHandler1 = null;
        }
        // 0xc means the adapter changed or a full rebind is pending.
        if ((dirtyFlags & 0xcL) != 0) {
                // When both steps run, the decoration is added before bindItems receives the list.
                RecyclerViewExtensions.addDecorationIfNotNull(this.recyclerView, adapter);
        }
        if (optionsFlags != 0) {
                ItemListBindingAdapters.bindItems(this.recyclerView, uiStateInteractionHandler, optionsGetValue, uiStateInteractionHandler1);
        }
    }

    public final void setAdapter(m0_2 Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        requestRebind();
    }

    public final void setUiState(ResultUiState UiState) {
        this.uiState = UiState;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        requestRebind();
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
            // Assigns rather than ORs because 0x8 alone falls inside both the 0xb and 0xc masks,
            // so every step runs on the next pass.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only slot 0, the options LiveData, is observed.
        if (localFieldId != 0) {
            return false;
        }
        MutableLiveData options = (MutableLiveData) object;
        // A fieldId of 0 means the whole value changed; setting 0x1 makes the next executeBindings
        // read the list again.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }
}
