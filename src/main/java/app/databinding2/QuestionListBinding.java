/*
 * Fills a RecyclerView from a SelectableOptionsViewModel: its options LiveData supplies the list
 * and its item answer style supplies the per-item binding, and both are handed to
 * BindingRecyclerViewAdapters. A separate item decoration variable, named adapter, is passed to
 * addDecorationIfNotNull. The setters mark bit 0x2 (uiState, id 90) or 0x4 (adapter, id 83), a
 * change from the observed options sets 0x1, and invalidateAll sets 0x8. executeBindings redoes
 * only the parts whose bits are set.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import app.recyclerview.RecyclerViewExtensions;
import ui.languagetest.selectable.SelectableOptionsViewModel;

import java.util.List;

public final class QuestionListBinding extends ViewDataBinding {

    public ItemDecoration adapter;
    public SelectableOptionsViewModel uiState;
    public long dirtyFlags;
    public final RecyclerView recyclerView;

    public QuestionListBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView) {
        // One observable slot is reserved, and it is used for the options LiveData. dirtyFlags
        // starts at 0, so nothing is pending until a setter or invalidateAll runs.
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
                setAdapter((ItemDecoration) variable);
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
        ItemDecoration adapter = this.adapter;
        // flags: 0x1 options, 0x2 uiState, 0x4 adapter, 0x8 all
        long optionsFlags = dirtyFlags & 0xbL;
        ItemBinding uiStateItemAnswerStyle;
        List optionsGetValue;
        if (optionsFlags != 0) {
            LiveData uiStateGetOptions;
            if (uiState != null) {
                uiStateItemAnswerStyle = uiState.getItemAnswerStyle();
                uiStateGetOptions = uiState.getOptions();
            } else {
                uiStateGetOptions = null;
                uiStateItemAnswerStyle = null;
            }
            // The observer follows whichever options LiveData the current uiState exposes. With a
            // null uiState it is removed, and the list and item binding are both null.
            updateLiveDataRegistration(0, uiStateGetOptions);
            optionsGetValue = uiStateGetOptions != null ? (List) uiStateGetOptions.getValue() : null;
        } else {
            optionsGetValue = null;
            uiStateItemAnswerStyle = null;
        }
        // Only a new decoration or a full invalidation reaches this call, so replacing uiState
        // does not pass the decoration again.
        if ((dirtyFlags & 0xcL) != 0) {
                RecyclerViewExtensions.addDecorationIfNotNull(this.recyclerView, adapter);
        }
        if (optionsFlags != 0) {
                BindingRecyclerViewAdapters.setAdapter(this.recyclerView, uiStateItemAnswerStyle, optionsGetValue, null, null, null, null);
        }
    }

    public final void setAdapter(ItemDecoration Adapter) {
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
        // Only slot 0 with fieldId 0, the whole-value change LiveData reports, marks the options
        // bit.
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
