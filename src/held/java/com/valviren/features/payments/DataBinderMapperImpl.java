/*
 * Turns a layout resource id and an inflated root view into the generated binding for the nine
 * payment layouts listed in layoutIdLookup. The table maps each global layout id to a local index
 * from 1 to 9, and c switches on that index after checking the root view's tag against the one
 * string expected for that layout. Cases 2 to 5 hand the view straight to a binding constructor.
 * Cases 1 and 6 to 9 collect the child views here, build the binding, clear the child tags and
 * attach the binding to the root. Unlisted ids give null, and d never returns a binding.
 */
package com.valviren.features.payments;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.valviren.features.payments.paymentproviderpickerdialog.discountablepriceview.DiscountablePriceView;
import com.valviren.features.payments.providers.vouchers.voucherinputview.VoucherInputView;
import com.google.android.material.button.MaterialButton;
import com.stripe.android.view.CardMultilineWidget;

import ids.DataBindingIds;

import java.util.ArrayList;
import java.util.List;

import app.binding.BindingKeys;
import app.binding.LayoutIds;

import app.paymentbinding.ButtonWithGuidesBindingImpl;
import app.paymentbinding.CardPaymentBindingImpl;
import app.paymentbinding.DiscountablePriceItemBinding;
import app.paymentbinding.DiscountablePriceItemBindingImpl;
import app.paymentbinding.PaymentErrorBindingImpl;
import app.paymentbinding.PaymentFlipperBindingImpl;
import app.paymentbinding.PaymentItemBinding;
import app.paymentbinding.PaymentProviderBinding;
import app.paymentbinding.PaymentTextBinding;
import app.paymentbinding.VoucherInputBinding;

import strings.StringFormatter;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps each layout resource id to the local index used by the switch below.
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(9);

    static {
        // Each index must match its case label in c, or the layout gets the wrong binding or
        // reaches the default branch.
        layoutIdLookup.put(LayoutIds.dialog_card_payment, 1);
        layoutIdLookup.put(LayoutIds.dialog_card_payment_error, 2);
        layoutIdLookup.put(LayoutIds.dialog_payment_provider_picker, 3);
        layoutIdLookup.put(LayoutIds.fragment_payment_wall, 4);
        layoutIdLookup.put(LayoutIds.item_payment_method, 5);
        layoutIdLookup.put(LayoutIds.item_payment_method_header, 6);
        layoutIdLookup.put(LayoutIds.item_payment_method_voucher_input, 7);
        layoutIdLookup.put(LayoutIds.view_payment_header, 8);
        layoutIdLookup.put(LayoutIds.view_payment_successful_generate, 9);
    }

    /**
     * Each call builds five new mapper instances, one of them for a payment library. The capacity
     * of 5 matches the number added.
     */
    @Override
    public final List collectDependencies() {
        ArrayList list = new ArrayList<>(5);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.valviren.coreui.DataBinderMapperImpl());
        list.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        list.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        list.add(new paytm.assist.easypay.easypay.appinvoke.DataBinderMapperImpl());
        return list;
    }

    @Override
    public final String convertBrIdToString(int brId) {
        // The value stored for brId in BindingKeys.bindingKeys is cast to String, and the cast
        // throws ClassCastException for any other type.
        return (String) BindingKeys.bindingKeys.get(brId);
    }

    /**
     * For example, an id missing from layoutIdLookup reads as 0 and returns null without the view
     * being touched. A listed id with a null tag throws RuntimeException. A mismatched tag throws
     * IllegalArgumentException, with a message built from the received tag and the prefix text.
     */
    @Override
    public final ViewDataBinding c(int layoutId, View view) {
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    {
                        if (!"layout/dialog_card_payment_0".equals(tag)) {
                            String message = StringFormatter.format(tag, "The tag for dialog_card_payment is invalid. Received: ");
                            throw new IllegalArgumentException(message);
                        }
                        Object bindingIncludes = CardPaymentBindingImpl.bindingIncludes;
                        // There are thirteen slots, with includes and the view-id map taken from
                        // CardPaymentBindingImpl. Slot 0 is the LinearLayout root, and slot 3 is
                        // cast to DiscountablePriceItemBinding, a binding rather than a view. The
                        // constructor receives slots 2, 0, 3, 1 and 4 in that order.
                        Object[] boundViews = ViewDataBinding.o(view, 13, CardPaymentBindingImpl.bindingIncludes, CardPaymentBindingImpl.viewIdMap);
                        MaterialButton submitButton = (MaterialButton) boundViews[2];
                        LinearLayout rootLayout = (LinearLayout) boundViews[0];
                        ConstraintLayout cardLayout = (ConstraintLayout) boundViews[5];
                        DiscountablePriceItemBinding priceBinding = (DiscountablePriceItemBinding) boundViews[3];
                        Guideline firstGuideline = (Guideline) boundViews[9];
                        Guideline secondGuideline = (Guideline) boundViews[8];
                        Guideline thirdGuideline = (Guideline) boundViews[7];
                        Guideline fourthGuideline = (Guideline) boundViews[6];
                        CardMultilineWidget cardWidget = (CardMultilineWidget) boundViews[1];
                        AppCompatImageView iconView = (AppCompatImageView) boundViews[11];
                        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) boundViews[12];
                        AppCompatTextView messageView = (AppCompatTextView) boundViews[10];
                        ViewAnimator viewAnimator = (ViewAnimator) boundViews[4];
                        CardPaymentBindingImpl binding = new CardPaymentBindingImpl(null, view, submitButton, rootLayout, priceBinding, cardWidget, viewAnimator);
                        // -1L sets all 64 bits, so every dirty flag is already set before
                        // invalidateAll is called.
                        binding.dirtyFlags = -1L;
                        binding.submitButton.setTag(null);
                        // Here slot 0 is the LinearLayout held by the binding, so its tag is
                        // cleared through the binding field rather than by a ConstraintLayout
                        // cast.
                        binding.rootLayout.setTag(null);
                        ViewDataBinding priceHeader = binding.priceBinding;
                        // The included price binding may be null, so it is checked before the
                        // parent binding is stored into it. This link is made before invalidateAll
                        // runs.
                        if (priceHeader != null) {
                            priceHeader.m = binding;
                        }
                        binding.cardWidget.setTag(null);
                        // The binding is stored under DataBindingIds.dataBinding directly, as in
                        // cases 6 and 7, while cases 8 and 9 use setRootTag.
                        view.setTag(DataBindingIds.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                case 2:
                    // Apart from this tag check, this case does no setup of its own and passes the
                    // root view to the constructor. Cases 3, 4 and 5 follow the same pattern.
                    if (!"layout/dialog_card_payment_error_0".equals(tag)) {
                        String message = StringFormatter.format(tag, "The tag for dialog_card_payment_error is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    return new PaymentErrorBindingImpl(view);
                case 3:
                    if (!"layout/dialog_payment_provider_picker_0".equals(tag)) {
                        String message = StringFormatter.format(tag, "The tag for dialog_payment_provider_picker is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    return new PaymentFlipperBindingImpl(view);
                case 4:
                    if (!"layout/fragment_payment_wall_0".equals(tag)) {
                        String message = StringFormatter.format(tag, "The tag for fragment_payment_wall is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    return new PaymentProviderBinding(view);
                case 5:
                    if (!"layout/item_payment_method_0".equals(tag)) {
                        String message = StringFormatter.format(tag, "The tag for item_payment_method is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    return new PaymentItemBinding(view);
                case 6:
                    {
                        if (!"layout/item_payment_method_header_0".equals(tag)) {
                            String message = StringFormatter.format(tag, "The tag for item_payment_method_header is invalid. Received: ");
                            throw new IllegalArgumentException(message);
                        }
                        // Only one slot is requested, and its text view is the only child given to
                        // the binding.
                        AppCompatTextView textView = (AppCompatTextView) ViewDataBinding.o(view, 1, null, null)[0];
                        PaymentTextBinding binding = new PaymentTextBinding(null, view, textView);
                        binding.dirtyFlags = -1L;
                        binding.textView.setTag(null);
                        view.setTag(DataBindingIds.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                case 7:
                    {
                        if (!"layout/item_payment_method_voucher_input_0".equals(tag)) {
                            String message = StringFormatter.format(tag,
                                    "The tag for item_payment_method_voucher_input is invalid. Received: ");
                            throw new IllegalArgumentException(message);
                        }
                        // One slot is cast to VoucherInputView. Its tag is cleared below once the
                        // binding holds it.
                        VoucherInputView voucherInputView = (VoucherInputView) ViewDataBinding.o(view, 1, null, null)[0];
                        VoucherInputBinding binding = new VoucherInputBinding(null, view, voucherInputView);
                        binding.dirtyFlags = -1L;
                        binding.voucherInputView.setTag(null);
                        view.setTag(DataBindingIds.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                case 8:
                    {
                        if (!"layout/view_payment_header_0".equals(tag)) {
                            String message = StringFormatter.format(tag, "The tag for view_payment_header is invalid. Received: ");
                            throw new IllegalArgumentException(message);
                        }
                        Object viewsWithIds = DiscountablePriceItemBindingImpl.VIEWS_WITH_IDS;
                        // There are nine slots, with no includes and view ids taken from
                        // DiscountablePriceItemBindingImpl. Slots 5 to 8 are guidelines, and the
                        // constructor receives slots 1, 4, 2 and 3 in that order.
                        Object[] boundViews = ViewDataBinding.o(view, 9, null, DiscountablePriceItemBindingImpl.VIEWS_WITH_IDS);
                        AppCompatImageButton imageButton = (AppCompatImageButton) boundViews[1];
                        DiscountablePriceView priceView = (DiscountablePriceView) boundViews[4];
                        Guideline firstGuideline = (Guideline) boundViews[8];
                        Guideline secondGuideline = (Guideline) boundViews[6];
                        Guideline thirdGuideline = (Guideline) boundViews[7];
                        Guideline fourthGuideline = (Guideline) boundViews[5];
                        AppCompatImageView imageView = (AppCompatImageView) boundViews[2];
                        AppCompatTextView textView = (AppCompatTextView) boundViews[3];
                        DiscountablePriceItemBindingImpl binding = new DiscountablePriceItemBindingImpl(null, view, imageButton, priceView, imageView, textView);
                        binding.dirtyFlags = -1L;
                        binding.imageButton.setTag(null);
                        binding.priceView.setTag(null);
                        binding.imageView.setTag(null);
                        ((ConstraintLayout) boundViews[0]).setTag(null);
                        binding.textView.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                case 9:
                    {
                        if (!"layout/view_payment_successful_generate_0".equals(tag)) {
                            String message = StringFormatter.format(tag, "The tag for view_payment_successful_generate is invalid. Received: ");
                            throw new IllegalArgumentException(message);
                        }
                        Object viewsWithIds = ButtonWithGuidesBindingImpl.VIEWS_WITH_IDS;
                        // There are eight slots: 1 is the button, 2 to 5 are guidelines, 6 is a
                        // plain View and 7 a text view. Only the button and the plain View go to
                        // the constructor.
                        Object[] boundViews = ViewDataBinding.o(view, 8, null, ButtonWithGuidesBindingImpl.VIEWS_WITH_IDS);
                        MaterialButton button = (MaterialButton) boundViews[1];
                        Guideline firstGuideline = (Guideline) boundViews[5];
                        Guideline secondGuideline = (Guideline) boundViews[4];
                        Guideline thirdGuideline = (Guideline) boundViews[3];
                        Guideline fourthGuideline = (Guideline) boundViews[2];
                        AppCompatTextView textView = (AppCompatTextView) boundViews[7];
                        View lineView = (View) boundViews[6];
                        ButtonWithGuidesBindingImpl binding = new ButtonWithGuidesBindingImpl(null, view, button, lineView);
                        binding.dirtyFlags = -1L;
                        binding.button.setTag(null);
                        ((ConstraintLayout) boundViews[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                // Reached only if layoutIdLookup holds an index with no case here; control then
                // falls to the null return.
                default:
                    break;
            }
        }
        // Null means this mapper has no binding for the layout id.
        return null;
    }

    /**
     * Only views[0] is checked, and only for listed layouts; every path returns null unless the
     * missing-tag check throws. For example, an empty array returns null immediately, and an array
     * for an unlisted id returns null without any tag being read.
     */
    @Override
    public final ViewDataBinding d(View[] views, int layoutId) {
        if (views.length == 0) {
            return null;
        }
        if (layoutIdLookup.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
