/*
 * Resolves the invalid sitting dialog's layout to SittingItemViewBinding by the root view's tag;
 * other layouts give null.
 */
package com.valviren.features.certificatestore.certificategeneration.tortalia;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding6.SittingItemViewBinding;

import com.valviren.R;

import java.util.Collections;
import java.util.List;

/**
 * Maps the invalid sitting dialog's layout to its binding; other layouts answer null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        // Tag and requested id must name the same layout; since getLayoutId gives 0 for unknown
        // tags, the layoutId == 0 test keeps an unknown tag asked for 0 from passing.
        if (!(tag instanceof String) || getLayoutId((String) tag) != layoutId || layoutId == 0) {
            return null;
        }
        return new SittingItemViewBinding(view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A tag of layout/dialog_invalid_sitting_0 gives R.layout.dialog_invalid_sitting; every
        // other string, and null, gives 0.
        return "layout/dialog_invalid_sitting_0".equals(tag) ? R.layout.dialog_invalid_sitting : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
