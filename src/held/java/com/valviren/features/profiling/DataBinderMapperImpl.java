/*
 * Lets the data binding framework build a binding for an inflated root view of one of four
 * profiling layouts. The static layoutIds table turns a layout id into a case index. c uses that
 * index to check the root view's tag against the expected layout tag string and then constructs
 * the matching binding. d only validates the tag when several root views are given, and returns no
 * binding. convertBrIdToString resolves variable ids through DataBindingKeys.idToName, and
 * collectDependencies lists no further mappers.
 */
package com.valviren.features.profiling;

import app.binding.profiling.FlipperBinding;
import app.binding.profiling.PlaceholderBinding;
import app.binding.profiling.ProfilingMotivationBindingImpl;
import app.binding.profiling.ProfilingMotivationFragmentBindingImpl;
import app.databinding.DataBindingKeys;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout ids and values are the case indexes 1 to 4 used in c. SparseIntArray.get
     * returns 0 for an absent key, which c and d treat as a layout this mapper does not handle.
     */
    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(4);
        layoutIds = sparseIntArray;
        sparseIntArray.put(2114322433, 1);
        sparseIntArray.put(2114322434, 2);
        sparseIntArray.put(2114322435, 3);
        sparseIntArray.put(2114322436, 4);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // An empty list means this mapper names no other mappers as dependencies.
        return new ArrayList<>(0);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int id) {
        // Returns whatever idToName holds for the id, cast to String.
        return (String) DataBindingKeys.idToName.get(id);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding c(int layoutId, View view) {
        // An id missing from layoutIds gives 0, so c returns null here before reading any tag.
        int index = layoutIds.get(layoutId);
        if (index <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag != null) {
            // Each case accepts exactly one tag string, with a _0 suffix. For example, a root
            // tagged "layout/fragment_welcome_profiling_0" reaching case 1 throws
            // IllegalArgumentException with the received tag in the message.
            switch (index) {
                case 1:
                    if ("layout/fragment_motivation_profiling_0".equals(tag)) {
                        return new FlipperBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_motivation_profiling is invalid. Received: " + tag);
                case 2:
                    if ("layout/fragment_welcome_profiling_0".equals(tag)) {
                        // Unlike cases 1, 3 and 4, which delegate to a constructor taking the
                        // view, case 2 builds its binding inline from the array returned for one
                        // view. Element 0 is cast to FrameLayout.
                        Object[] bindings = ViewDataBinding.o(view, 1, null, null);
                        PlaceholderBinding placeholderBinding = new PlaceholderBinding(0, view, null);
                        // A value of -1 sets every bit, so all flags start dirty before
                        // invalidateAll schedules the first bind.
                        placeholderBinding.dirtyFlags = -1;
                        ((FrameLayout) bindings[0]).setTag(null);
                        // The binding is attached to the root via setRootTag only after the
                        // FrameLayout's tag has been cleared.
                        placeholderBinding.setRootTag(view);
                        placeholderBinding.invalidateAll();
                        return placeholderBinding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_welcome_profiling is invalid. Received: " + tag);
                case 3:
                    if ("layout/layout_profiling_motivation_0".equals(tag)) {
                        return new ProfilingMotivationBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_profiling_motivation is invalid. Received: " + tag);
                case 4:
                    if ("layout/layout_profiling_motivation_expanded_0".equals(tag)) {
                        return new ProfilingMotivationFragmentBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_profiling_motivation_expanded is invalid. Received: " + tag);
                default:
                    return null;
            }
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding d(View[] views, int layoutId) {
        // With no views there is no tag to check, so the method returns null.
        if (views.length == 0) {
            return null;
        }
        // For a layout in the table, only the first view must be tagged. Every path that does not
        // throw returns null.
        if (layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
