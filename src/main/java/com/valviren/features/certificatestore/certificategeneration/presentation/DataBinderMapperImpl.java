/*
 * Resolves two layouts by their root tags, the certificate presentation dialog and its header
 * view, each to its own binding.
 */
package com.valviren.features.certificatestore.certificategeneration.presentation;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding6.BackHeaderBinding;
import app.binding6.CertificatePresentationBinding;

import com.valviren.R;

import java.util.Collections;
import java.util.List;

/**
 * Maps the certificate presentation dialog's layout and its header's (the held certificate store mapper's cases 4 and
 * 13) to their bindings; other layouts answer null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        if (!(tag instanceof String) || getLayoutId((String) tag) != layoutId || layoutId == 0) {
            // A tag outside the two known ones maps to 0, which never equals a nonzero layoutId; a
            // request for 0 is turned away outright.
            return null;
        }
        // The header is a separate data-bound layout, so a view tagged with it gets
        // BackHeaderBinding rather than the dialog's binding.
        if (layoutId == R.layout.view_certificate_presentation_header) {
            return new BackHeaderBinding(view);
        }
        // Only dialog_certificate_presentation is left once the guard has passed and the header is
        // ruled out.
        return new CertificatePresentationBinding(view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/dialog_certificate_presentation_0".equals(tag)) {
            return R.layout.dialog_certificate_presentation;
        }
        return "layout/view_certificate_presentation_header_0".equals(tag) ? R.layout.view_certificate_presentation_header : 0;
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
