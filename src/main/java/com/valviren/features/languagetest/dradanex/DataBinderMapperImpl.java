/*
 * Accepts exactly one layout, fragment_camera_violation: getDataBinder requires both the requested
 * id and the view's tag to name it, and getLayoutId applies the same tag test from the other side,
 * answering 0 for any other tag.
 */
package com.valviren.features.languagetest.dradanex;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.SytarelCameraBinding;

import com.valviren.R;

import java.util.Collections;
import java.util.List;

/**
 * Maps the camera violation screen's layout to its binding, as the language test's mapper (held) does in its
 * case 5; other layouts answer null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The constant's equals is called, not the tag's, so a null or non-String tag simply fails
        // the test and gets null rather than an exception.
        if (layoutId != R.layout.fragment_camera_violation || !"layout/fragment_camera_violation_0".equals(view.getTag())) {
            return null;
        }
        return new SytarelCameraBinding(view);
    }

    /**
     * Multi-root requests always get null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/fragment_camera_violation_0".equals(tag) ? R.layout.fragment_camera_violation : 0;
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
