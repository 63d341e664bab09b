/*
 * Finds which payment picker row layout a view was inflated from and builds that row's binding
 * around the view. getLayoutId turns the view's tag string into a layout id; getDataBinder checks
 * that id against the requested one and then picks the binding by id. The other overrides return
 * null or an empty list.
 */
package com.valviren.features.payments.picker;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.paymentbinding.PaymentItemBinding;
import app.paymentbinding.PaymentTextBinding;
import app.paymentbinding.VoucherInputBinding;

import com.valviren.R;
import com.valviren.features.payments.providers.vouchers.voucherinputview.VoucherInputView;

import java.util.Collections;
import java.util.List;

/**
 * Maps the payment picker's three row layouts to their bindings, as the payments module's own
 * mapper (held) does in its cases 5 to 7; other layouts answer null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        // A missing or non-string tag, or a tag naming another layout, returns null. The layoutId
        // == 0 test catches an unknown tag asked for with id 0, where getLayoutId's 0 would
        // otherwise match.
        if (!(tag instanceof String) || getLayoutId((String) tag) != layoutId || layoutId == 0) {
            return null;
        }
        if (layoutId == R.layout.item_payment_method) {
            return new PaymentItemBinding(view);
        }
        if (layoutId == R.layout.item_payment_method_header) {
            // Single-slot layout, where slot 0 is the text view that acts as the binding root.
            PaymentTextBinding binding = new PaymentTextBinding(null, view, (AppCompatTextView) view);
            // -1L sets every dirty bit, so the first executeBindings after invalidateAll writes
            // all fields.
            binding.mDirtyFlags = -1L;
            // The view's plain tag, which held the layout name, is cleared, and the binding is
            // then kept under the library's dataBinding key.
            binding.labelView.setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
        }
        // Single-slot layout, where slot 0 is the voucher input view itself.
        VoucherInputBinding binding = new VoucherInputBinding(null, view, (VoucherInputView) view);
        binding.mDirtyFlags = -1L;
        binding.voucherInputView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Layouts with several root views are not mapped here, so this returns null for every id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Each tag has the form layout/<name>_0. Any other string, null included, gives 0, which
        // getDataBinder treats as no match.
        if ("layout/item_payment_method_0".equals(tag)) {
            return R.layout.item_payment_method;
        }
        if ("layout/item_payment_method_header_0".equals(tag)) {
            return R.layout.item_payment_method_header;
        }
        return "layout/item_payment_method_voucher_input_0".equals(tag) ? R.layout.item_payment_method_voucher_input : 0;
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
