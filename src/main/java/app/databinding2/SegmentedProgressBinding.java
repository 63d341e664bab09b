/*
 * Binds the test header. Eight slots are mapped: the container at 0 and the label at 1 come from
 * layout tags, and the guidelines, camera views and progress bar at 2 to 7 come by view id. Its
 * only variable, text (id 26), is written to the label by executeBindings whenever text was set or
 * everything was invalidated. The progress view is held, but nothing here writes to it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.valviren.features.languagetest.header.progress.SegmentedProgressView;

import app.assessment.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SegmentedProgressBinding extends SegmentedProgressBase {

    public long dirtyFlags;
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds.guideline_start, 2);
        VIEW_ID_MAP.put(ViewIds.guideline_end, 3);
        VIEW_ID_MAP.put(ViewIds.guideline_bottom, 4);
        VIEW_ID_MAP.put(ViewIds.cv_camera, 5);
        VIEW_ID_MAP.put(ViewIds.container_camera, 6);
        VIEW_ID_MAP.put(ViewIds.container_test_header_progressbar, 7);
    }

    public SegmentedProgressBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout container, SegmentedProgressView progressView, AppCompatTextView label) {
        super(bindingComponent, view, container, progressView, label);
    }

    /**
     * The layout's views as the language test's mapper (held) binds them in its case 10: eight slots, the
     * tagged root and title first.
     */
    public SegmentedProgressBinding(View root) {
        // Eight slots cover index 0 through the highest mapped index, 7.
        this(root, mapBindings(null, root, 8, null, VIEW_ID_MAP));
    }

    private SegmentedProgressBinding(View root, Object[] bindings) {
        // The indexes must agree with the layout tags and VIEW_ID_MAP: 0 container, 1 label, 7
        // progress view.
        this(null, root, (ConstraintLayout) bindings[0], (SegmentedProgressView) bindings[7], (AppCompatTextView) bindings[1]);
        // Every bit is set until invalidateAll below narrows the flags to 2.
        this.dirtyFlags = -1L;
        // Clears the tags on the tag-found container and label, then setRootTag attaches this
        // binding to the root.
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setText(String text) {
        this.text = text;
        synchronized (this) {
            // Bit 1 marks text and bit 2 comes from invalidateAll; mask 3 in executeBindings tests
            // both.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        boolean handled = true;
        if (26 == variableId) {
            // A non-String object under id 26 throws ClassCastException at the cast.
            setText((String) obj);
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
        long oldDirtyFlags;
        synchronized (this) {
            oldDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        String text = this.text;
        // For example, right after construction the flags are 2, and 2 & 3 = 2, so the first pass
        // hands the label whatever text holds, even null.
        long oldDirtyFlagsLong = oldDirtyFlags & 3L;
        if (oldDirtyFlagsLong != 0) {
            TextViewBindingAdapter.setText(label, text);
        }
    }
}
