/*
 * Finds whether a view came from the payment wall or its price header and builds the matching
 * binding. getDataBinder checks the view's tag through getLayoutId before it chooses a binding;
 * the other overrides return null or an empty list.
 */
package com.valviren.features.payments.providers.tordaria;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.LayoutIds;
import app.paymentbinding.DiscountablePriceItemBindingImpl;
import app.paymentbinding.PaymentProviderBinding;

import java.util.Collections;
import java.util.List;

/**
 * Maps the payment wall's layout and its price header, as the payments module's own mapper (held)
 * does in its cases 4 and 8; other layouts answer null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        // Null unless the tag is a string whose id equals layoutId and is not 0, so an unknown tag
        // asked for with id 0 fails too.
        if (!(tag instanceof String) || getLayoutId((String) tag) != layoutId || layoutId == 0) {
            return null;
        }
        if (layoutId == LayoutIds.fragment_payment_wall) {
            return new PaymentProviderBinding(view);
        }
        // Only the header id reaches here, as the check admits just the two ids getLayoutId
        // returns.
        return DiscountablePriceItemBindingImpl.bind(view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/fragment_payment_wall_0".equals(tag)) {
            return LayoutIds.fragment_payment_wall;
        }
        // Any other tag, null included, gives 0.
        return "layout/view_payment_header_0".equals(tag) ? LayoutIds.view_payment_header : 0;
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
