package com.valviren.features.lorbenor.forms;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.valsavel.binding.ValsaVelFormFragmentBinding2;
import app.valsavel.binding.ValsaVelFormFragmentBindingImpl;
import app.valsavel.binding.ValsaVelHeaderBindingImpl;

import com.valviren.R;

import java.util.Collections;
import java.util.List;

/**
 * Maps the lead form screen's layouts (the screen, its header and its form) to their bindings (the
 * lead forms module's own mapper maps every layout of the module, and is held); other layouts
 * answer null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        if (!(tag instanceof String) || getLayoutId((String) tag) != layoutId || layoutId == 0) {
            return null;
        }
        if (layoutId == R.layout.fragment_form_valsavel) {
            return new ValsaVelFormFragmentBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.view_bottom_sheet_header) {
            return new ValsaVelHeaderBindingImpl(bindingComponent, view);
        }
        return new ValsaVelFormFragmentBinding2(view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        switch (tag) {
            case "layout/fragment_form_valsavel_0":
                return R.layout.fragment_form_valsavel;
            case "layout/view_bottom_sheet_header_0":
                return R.layout.view_bottom_sheet_header;
            case "layout/view_form_valsavel_0":
                return R.layout.view_form_valsavel;
            default:
                return 0;
        }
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
