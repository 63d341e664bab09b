/*
 * Returns the connect screen's binding only for a view tagged with that layout's name; any other
 * tag, or an id that differs or is 0, yields null. The view-array form, the BR names and the
 * dependencies are empty.
 */
package com.valviren.features.connect.code;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.connect3.ConnectFragmentBinding2;

import com.valviren.R;

import java.util.Collections;
import java.util.List;

/**
 * Maps the connect screen's layout to its binding (the connect module's own mapper maps every
 * layout of the module, and is held); other layouts answer null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        // Example: tag "layout/fragment_employer_connect_0" with layoutId
        // R.layout.fragment_employer_connect passes; the same tag with any other id returns null.
        if (!(tag instanceof String) || getLayoutId((String) tag) != layoutId || layoutId == 0) {
            return null;
        }
        // The binding is built from the view alone; the DataBindingComponent passed in is not
        // given to it.
        return new ConnectFragmentBinding2(view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Every other tag maps to 0, which getDataBinder refuses.
        return "layout/fragment_employer_connect_0".equals(tag) ? R.layout.fragment_employer_connect : 0;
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
