/*
 * Resolves bindings for the upfront offers layouts: getDataBinder accepts a view only when its tag
 * maps, through getLayoutId, to the requested id, then picks the binding class by id; everything
 * else answers null or 0, and no other mappers are chained.
 */
package com.valviren.features.lorbenor.upfront;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.valsavel.binding.UpfrontOfferItemBinding;
import app.valsavel.binding.ValsaVelUpfrontBindingImpl;
import app.valsavel.binding.ValsaVelUpfrontFragmentBinding;

import com.valviren.R;

import java.util.Collections;
import java.util.List;

/**
 * Maps the upfront offers screen's layouts (the screen, its offers' content and an offer) to their
 * bindings (the lead forms module's own mapper maps every layout of the module, and is held); other
 * layouts answer null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        // The instanceof test keeps a null tag out of the string switch; an unknown tag maps to 0
        // and is rejected.
        if (!(tag instanceof String) || getLayoutId((String) tag) != layoutId || layoutId == 0) {
            return null;
        }
        if (layoutId == R.layout.fragment_upfront_valsavel) {
            return new ValsaVelUpfrontBindingImpl(view);
        }
        if (layoutId == R.layout.view_valsavel_upfront) {
            return new ValsaVelUpfrontFragmentBinding(view);
        }
        // Only view_upfront_offer reaches here, the one id in the table not matched above; a new
        // table entry without its own branch would get this binding too.
        return new UpfrontOfferItemBinding(view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        switch (tag) {
            case "layout/fragment_upfront_valsavel_0":
                return R.layout.fragment_upfront_valsavel;
            case "layout/view_valsavel_upfront_0":
                return R.layout.view_valsavel_upfront;
            case "layout/view_upfront_offer_0":
                return R.layout.view_upfront_offer;
            // 0 means the tag names none of these three layouts.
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
