/*
 * Builds the preview dialog's binding for a view whose tag names that layout, passing it the start
 * and later buttons found by id. The mapper then clears the view's tag and invalidates the
 * binding, so the first executePendingBindings applies every value. The view-array form, the BR
 * names and the dependencies stay empty.
 */
package com.valviren.features.certificatestore.preview;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding6.CertificateStartBindingImpl;

import com.google.android.material.button.MaterialButton;
import com.valviren.R;

import java.util.Collections;
import java.util.List;

/**
 * Maps the certificate preview dialog's layout to its binding (the certificate store module's own mapper, which maps
 * every layout of the module, is held); other layouts answer null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        // Same gate as getLayoutId: the tag must be a String naming this layout, and the id must
        // match and be non-zero.
        if (!(tag instanceof String) || getLayoutId((String) tag) != layoutId || layoutId == 0) {
            return null;
        }
        // Each cast throws ClassCastException if the view with that id is not a MaterialButton; a
        // view missing from the layout passes as null.
        CertificateStartBindingImpl binding = new CertificateStartBindingImpl(bindingComponent, view,
                (MaterialButton) view.findViewById(R.id.btn_start), (MaterialButton) view.findViewById(R.id.btn_later));
        // The layout tag is cleared only after the check above has read it.
        view.setTag(null);
        // Marks every binding field dirty and requests a rebind, so the buttons get their values
        // before first display.
        binding.invalidateAll();
        return binding;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/dialog_certificate_preview_0".equals(tag) ? R.layout.dialog_certificate_preview : 0;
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
