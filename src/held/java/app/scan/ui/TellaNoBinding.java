package app.scan.ui;

import app.binding2.TellaNoIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.f_2;

public final class TellaNoBinding extends BaseTellaNoBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(TellaNoIds.room_scan_compose_view, 1);
    }

    public TellaNoBinding(f_2 bindingComponent, View root, ComposeView composeView) {
        super(bindingComponent, root, composeView);
    }

    @Override
    public final void k() {
        // Setting bit 0 marks the whole binding dirty so the next pass rebinds everything.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requests a rebind after the flags are raised, outside the lock.
        G();
    }

    @Override
    public final boolean i() {
        // Reads the flags under the same lock that writes them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean a0(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean t(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void c() {
        // Clears pending work; no fields need rebinding in this binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
