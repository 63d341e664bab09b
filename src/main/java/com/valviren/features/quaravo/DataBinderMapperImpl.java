/*
 * Creates bindings for two score display layouts from a root view and its layout tag. It overrides
 * the getDataBinder forms that take a DataBindingComponent. getLayoutId reverses the mapping,
 * turning a tag string back into a layout id. layoutIds gives each layout constant an index, and
 * the single-view getDataBinder checks the tag for that index before choosing a binding class. The
 * array form only checks tags. Dependencies and variable names come from collectDependencies and
 * BindingKeys.bindingNames.
 */
package com.valviren.features.quaravo;

import app.core3.BindingKeys;
import app.binding3.QuaraVoLayoutIds;
import app.scoredisplay.binding.FragmentScoreDisplayBinding;
import app.scoredisplay.binding.LoadingScoreDisplayBinding;

import textutil.StringFormatter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps fragment_score_display to 1 and layout_score_display_animation to 2. Any other id reads
     * as 0.
     */
    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(2);
        layoutIds = sparseIntArray;
        sparseIntArray.put(QuaraVoLayoutIds.fragment_score_display, 1);
        sparseIntArray.put(QuaraVoLayoutIds.layout_score_display_animation, 2);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // Chains the same four dependency mappers, with new instances created on each call.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.valviren.coreui.DataBinderMapperImpl());
        arrayList.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        arrayList.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int id) {
        return (String) BindingKeys.bindingNames.get(id);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A result of 0 or below means the id is not registered here, so the method returns null
        // without touching the view.
        int index = layoutIds.get(layoutId);
        if (index <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag != null) {
            // Index 1 expects the fragment_score_display tag and builds a
            // LoadingScoreDisplayBinding. Index 2 expects the animation tag and builds a
            // FragmentScoreDisplayBinding.
            if (index == 1) {
                if ("layout/fragment_score_display_0".equals(tag)) {
                    return new LoadingScoreDisplayBinding(view);
                }
                throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_score_display is invalid. Received: "));
            } else if (index == 2) {
                if ("layout/layout_score_display_animation_0".equals(tag)) {
                    return new FragmentScoreDisplayBinding(view);
                }
                throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for layout_score_display_animation is invalid. Received: "));
            } else {
                return null;
            }
        }
        // Reached only when the tag is null.
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views.length == 0) {
            return null;
        }
        // Only the first view's tag is checked for a known layout. Otherwise the method returns
        // null.
        if (layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        // Compares the literal against the tag, so a null or unknown tag falls through to 0
        // instead of throwing. For example, "layout/layout_score_display_animation_0" yields
        // QuaraVoLayoutIds.layout_score_display_animation.
        if ("layout/fragment_score_display_0".equals(tag)) {
            return QuaraVoLayoutIds.fragment_score_display;
        }
        return "layout/layout_score_display_animation_0".equals(tag) ? QuaraVoLayoutIds.layout_score_display_animation : 0;
    }
}
