/*
 * Resolves this feature's three data-binding layouts to their generated binding classes and names
 * its binding variables. getDataBinder looks up the layout resource id in layoutIds to get a local
 * number from 1 to 3. It then checks the root view's tag against the tag expected for that layout,
 * and only then builds the binding class. collectDependencies returns the mappers of the libraries
 * and modules this feature binds against, so layouts not in layoutIds can be resolved by them
 * instead.
 */
package com.valviren.features.score;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.features.score.LayoutIds;
import com.app.features.score.databinding.FragmentSubmitAnswersBindingImpl;
import com.app.features.score.databinding.LayoutScoreDisplayPostAnimationBindingImpl;
import com.app.features.score.databinding.ViewErrorBaseSubmitAnswersBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout resource ids to local numbers 1 to 3. SparseIntArray.get returns 0 for any id
     * not put here, and getDataBinder reads 0 as a layout that is not this module's.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        layoutIds.put(LayoutIds.fragment_submit_answers, 1);
        layoutIds.put(LayoutIds.layout_score_display_post_animation, 2);
        layoutIds.put(LayoutIds.view_error_base_submit_answers, 3);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity matches the four mappers added below, and the list is built anew on each
        // call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.valviren.coreui.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localizedId) {
        // Returns null for an id with no entry, since SparseArray.get has no default here.
        return BindingVariableNames.variableNames.get(localizedId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, the id of fragment_submit_answers gives 1, while an id from another module
        // gives 0 and falls through to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag in the layout's root names the layout and configuration the view came from.
            // Each layout here accepts only its _0 tag, so any other value throws rather than
            // building the wrong binding class.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (localizedLayoutId != 1) {
                if (localizedLayoutId != 2) {
                    if (localizedLayoutId != 3) {
                        return null;
                    }
                    if ("layout/view_error_base_submit_answers_0".equals(tag)) {
                        return new ViewErrorBaseSubmitAnswersBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_error_base_submit_answers is invalid. Received: " + tag);
                } else if ("layout/layout_score_display_post_animation_0".equals(tag)) {
                    return new LayoutScoreDisplayPostAnimationBindingImpl(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for layout_score_display_post_animation is invalid. Received: " + tag);
                }
            } else if ("layout/fragment_submit_answers_0".equals(tag)) {
                return new FragmentSubmitAnswersBindingImpl(bindingComponent, view);
            } else {
                throw new IllegalArgumentException("The tag for fragment_submit_answers is invalid. Received: " + tag);
            }
        } else {
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // None of the three layouts is bound from several root views, so after the tag check this
        // overload returns null for every input.
        if (views == null || views.length == 0) {
            return null;
        }
        if (layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    public static class BindingVariableNames {
        /**
         * Index 0 is _all and the other five are the binding variables in alphabetical order. The
         * index is the id that convertBrIdToString receives.
         */
        public static final SparseArray<String> variableNames = new SparseArray<>(6);

        static {
            variableNames.put(0, "_all");
            variableNames.put(1, "cefrLevel");
            variableNames.put(2, "certificateCTALayoutAlpha");
            variableNames.put(3, "dataModel");
            variableNames.put(4, "retryHandler");
            variableNames.put(5, "viewModel");
        }
    }
}
