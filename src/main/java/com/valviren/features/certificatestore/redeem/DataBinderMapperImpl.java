/*
 * Builds the tier 3 redeem dialog's binding for a view whose tag names that layout. The button is
 * found by its tag and the body text and header background by id. Both tags are then cleared and
 * the binding invalidated, so its first pass binds every value. The view-array form, the BR names
 * and the dependencies stay empty.
 */
package com.valviren.features.certificatestore.redeem;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding6.HeaderButtonBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valviren.R;

import java.util.Collections;
import java.util.List;

/**
 * Maps the tier 3 redeem dialog's layout to its binding (the certificate store module's own mapper, case 6, is held);
 * other layouts answer null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        // A view whose tag is not this layout's, or a request for id 0, gets null.
        if (!(tag instanceof String) || getLayoutId((String) tag) != layoutId || layoutId == 0) {
            return null;
        }
        // findViewWithTag searches the view and its descendants for the tag "binding_1"; the
        // button has a tag instead of an id for this lookup.
        MaterialButton button = (MaterialButton) view.findViewWithTag("binding_1");
        HeaderButtonBinding binding = new HeaderButtonBinding(bindingComponent, view, button,
                (MaterialTextView) view.findViewById(R.id.tv_body), view.findViewById(R.id.view_header_bg));
        // Once the binding holds the button, its lookup tag is cleared, so a later search for
        // "binding_1" on this view finds nothing.
        button.setTag(null);
        view.setTag(null);
        // Marks every field dirty and requests a rebind, so the button, body and header are bound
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
        return "layout/dialog_certificate_redeem_tier3_0".equals(tag) ? R.layout.dialog_certificate_redeem_tier3 : 0;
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
