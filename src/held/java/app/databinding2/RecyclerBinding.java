package app.databinding2;

import android.view.View;

import androidx.databinding.f_2;
import androidx.databinding.r_2;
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
public final class RecyclerBinding extends r_2 {

    public m0_2 adapter;
    public ResultUiState uiState;
    public long dirtyFlags;
    public final RecyclerView recyclerView;

    public RecyclerBinding(f_2 bindingComponent, View root, RecyclerView recyclerView) {
        super(1, root, bindingComponent);
        this.recyclerView = recyclerView;
    }

    @Override
    public final boolean a0(int variableId, Object variable) {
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
    public final void c() {
        long dirtyFlags = 0;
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
            b0(0, uiStateGetOptions);
            optionsGetValue = uiStateGetOptions != null ? (List) uiStateGetOptions.getValue() : null;
        } else {
            optionsGetValue = null;
            uiStateInteractionHandler1 = null;
        }
        // 0xc means the adapter changed or a full rebind is pending.
        if ((dirtyFlags & 0xcL) != 0) {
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
        b(83);
        G();
    }

    public final void setUiState(ResultUiState UiState) {
        this.uiState = UiState;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        b(101);
        G();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        G();
    }

    @Override
    public final boolean t(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Only slot 0, the options LiveData, is observed.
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
