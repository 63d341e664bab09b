/*
 * Resolves bindings for the lead form's layouts and the lead details layouts: getDataBinder checks
 * the view's tag through getLayoutId, then picks a binding class by layout id. getLayoutId is the
 * one table from tag strings to ids, used both by that check and by callers. Layouts not in the
 * table, multi-view roots and BR ids all answer null, and no other mappers are chained.
 */
package com.valviren.features.lorbenor.forms;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.InfoTextBinding;
import app.valsavel.binding.BottomSheetBindingImpl;
import app.valsavel.binding.ComponentFormFieldBinding;
import app.valsavel.binding.ConsentCheckboxBinding;
import app.valsavel.binding.CtaCardBinding;
import app.valsavel.binding.ValsaVelFormFieldsBinding;
import app.valsavel.binding.ValsaVelFormFragmentBinding2;
import app.valsavel.binding.ValsaVelFormFragmentBindingImpl;
import app.valsavel.binding.ValsaVelHeaderBindingImpl;

import com.valviren.R;

import java.util.Collections;
import java.util.List;

/**
 * Maps the lead form screen's layouts (the screen, its header, its form and the form's rows) and the lead details'
 * screen and its call-to-action sheet to their bindings (the
 * lead forms module's own mapper maps every layout of the module, and is held); other layouts
 * answer null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        // The instanceof test also keeps a null tag from reaching the string switch; a tag of
        // another layout, or any unknown tag (which maps to 0), returns null.
        if (!(tag instanceof String) || getLayoutId((String) tag) != layoutId || layoutId == 0) {
            return null;
        }
        if (layoutId == R.layout.fragment_form_valsavel) {
            return new ValsaVelFormFragmentBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.view_bottom_sheet_header) {
            return new ValsaVelHeaderBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.component_check_box) {
            return new ConsentCheckboxBinding(view);
        }
        // Email and free-form rows share one binding class, told apart by the second argument: 0
        // for component_email, 1 for component_free_form.
        if (layoutId == R.layout.component_email || layoutId == R.layout.component_free_form) {
            return ComponentFormFieldBinding.bind(view, layoutId == R.layout.component_email ? 0 : 1);
        }
        if (layoutId == R.layout.component_info) {
            return new InfoTextBinding(view);
        }
        if (layoutId == R.layout.fragment_lead_details) {
            return new BottomSheetBindingImpl(view);
        }
        if (layoutId == R.layout.view_bs_default_cta) {
            return new CtaCardBinding(view);
        }
        if (layoutId == R.layout.component_phone_number) {
            return ValsaVelFormFieldsBinding.bind(view);
        }
        // Of the ten tags in the table, only view_form_valsavel passes the check without matching
        // a branch above, so this is its binding; a layout added to the table without its own
        // branch would land here too.
        return new ValsaVelFormFragmentBinding2(view);
    }

    /**
     * No layout here is bound from several root views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Expects a non-null tag, since a switch on a String throws on null; getDataBinder checks
        // for that first.
        switch (tag) {
            case "layout/fragment_form_valsavel_0":
                return R.layout.fragment_form_valsavel;
            case "layout/view_bottom_sheet_header_0":
                return R.layout.view_bottom_sheet_header;
            case "layout/view_form_valsavel_0":
                return R.layout.view_form_valsavel;
            case "layout/component_check_box_0":
                return R.layout.component_check_box;
            case "layout/component_email_0":
                return R.layout.component_email;
            case "layout/component_free_form_0":
                return R.layout.component_free_form;
            case "layout/component_info_0":
                return R.layout.component_info;
            case "layout/fragment_lead_details_0":
                return R.layout.fragment_lead_details;
            case "layout/component_phone_number_0":
                return R.layout.component_phone_number;
            case "layout/view_bs_default_cta_0":
                return R.layout.view_bs_default_cta;
            // 0 is the not-found answer that getDataBinder rejects.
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
