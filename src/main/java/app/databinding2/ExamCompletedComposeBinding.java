/*
 * Binds a layout whose only mapped view is the Compose host. The View constructor maps two slots,
 * the root at 0 and the ComposeView at 1 through VIEW_ID_MAP, and hands the host to
 * ComposeViewBase. There are no variables or observed fields, so dirtyFlags only tracks whether a
 * pass is pending. invalidateAll sets it to 1, and executeBindings clears it without writing to
 * any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import app.assessment.ViewIds;

public final class ExamCompletedComposeBinding extends ComposeViewBase {

    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        // Slot 1 must match the index read from mapBindings' result in the View constructor.
        VIEW_ID_MAP.put(ViewIds.exam_completed_compose_view, 1);
    }

    public ExamCompletedComposeBinding(DataBindingComponent bindingComponent, View view, ComposeView composeView) {
        super(bindingComponent, view, composeView);
    }

    /** Binds fragment_exam_completed as the language test's mapper (held) does in its case 6: the root, then the Compose host. */
    public ExamCompletedComposeBinding(View view) {
        // mapBindings has to run inside the this(...) call because its result supplies the host
        // view to the superclass constructor.
        this(null, view, (ComposeView) mapBindings(null, view, 2, null, VIEW_ID_MAP)[1]);
        dirtyFlags = -1L;
        // The root's plain tag is cleared before setRootTag attaches this binding to the root
        // view.
        view.setTag(null);
        setRootTag(view);
        // Leaves dirtyFlags at 1 after the -1 above, so one pass is pending.
        invalidateAll();
    }

    /** Inflates fragment_exam_completed through DataBindingUtil, which binds it by the exam completed screen's mapper. */
    public static ExamCompletedComposeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.valviren.R.layout.fragment_exam_completed, root, attachToRoot);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Reports any id as handled while storing nothing.
        return true;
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
            dirtyFlags = 1L;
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
