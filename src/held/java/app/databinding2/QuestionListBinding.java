package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m0_2;

import app.ui.layout.ItemStyle;
import lists.ItemListBindingAdapters;
import app.recyclerview.RecyclerViewExtensions;
import ui.languagetest.selectable.SelectableOptionsViewModel;

import java.util.List;

/**
 * Binds selectable options to a RecyclerView; no interaction handler is passed, unlike the result
 * variant.
 */
public final class QuestionListBinding extends ViewDataBinding {

    public m0_2 adapter;
    public SelectableOptionsViewModel uiState;
    public long dirtyFlags;
    public final RecyclerView recyclerView;

    public QuestionListBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (90 == variableId) {
                setUiState((SelectableOptionsViewModel) variable);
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectableOptionsViewModel uiState = this.uiState;
        m0_2 adapter = this.adapter;
        // flags: 0x1 options, 0x2 uiState, 0x4 adapter, 0x8 all
        long optionsFlags = dirtyFlags & 0xbL;
        ItemStyle uiStateItemAnswerStyle;
        List optionsGetValue;
        if (optionsFlags != 0) {
            LiveData uiStateGetOptions;
            if (uiState != null) {
                uiStateItemAnswerStyle = uiState.itemAnswerStyle;
                uiStateGetOptions = uiState.options;
            } else {
                uiStateGetOptions = null;
                uiStateItemAnswerStyle = null;
            }
            // Re-registers slot 0 so observing follows the current options LiveData; null clears
            // it.
            updateLiveDataRegistration(0, uiStateGetOptions);
            optionsGetValue = uiStateGetOptions != null ? (List) uiStateGetOptions.getValue() : null;
        } else {
            optionsGetValue = null;
            uiStateItemAnswerStyle = null;
        }
        // Decoration runs on adapter change or full rebind.
        if ((dirtyFlags & 0xcL) != 0) {
                RecyclerViewExtensions.addDecorationIfNotNull(this.recyclerView, adapter);
        }
        if (optionsFlags != 0) {
                // Null is passed where another binding gives an interaction handler.
                ItemListBindingAdapters.bindItems(this.recyclerView, uiStateItemAnswerStyle, optionsGetValue, null);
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

    public final void setUiState(SelectableOptionsViewModel UiState) {
        this.uiState = UiState;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(90);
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
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        MutableLiveData options = (MutableLiveData) object;
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }
}
