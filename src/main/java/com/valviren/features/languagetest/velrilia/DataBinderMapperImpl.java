/*
 * Turns a view inflated from the security section's host layout into its binding, and maps that
 * layout's tag to its id; any other layout or tag gets null or 0, and no other mappers are
 * chained.
 */
package com.valviren.features.languagetest.velrilia;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.NavHostActivityBindingImpl;

import com.valviren.R;

import java.util.Collections;
import java.util.List;

/**
 * Maps the security section's host layout to its binding, as the language test's mapper (held) does in its
 * case 16; other layouts answer null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Both the id and the view's tag must name that layout; a matching id on a view with
        // another tag, or with no tag, still yields null.
        if (layoutId != R.layout.fragment_security_flow_host || !"layout/fragment_security_flow_host_0".equals(view.getTag())) {
            return null;
        }
        NavHostActivityBindingImpl binding = new NavHostActivityBindingImpl(0, view, null);
        binding.dirtyFlags = -1L;
        // Clears the tag, so a second call on the same view fails the check above and returns
        // null.
        view.setTag(null);
        return binding;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/fragment_security_flow_host_0".equals(tag) ? R.layout.fragment_security_flow_host : 0;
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
