/*
 * Turns a layout resource id and an inflated root view into the matching generated binding for the
 * thirteen layouts listed in layoutIdLookup. The static table maps each global layout id to a
 * local index from 1 to 13. c switches on that index and first checks the root view's tag against
 * the one string expected for that layout. Some cases then pass the view straight to a binding
 * constructor; the others collect the child views here, build the binding, clear the child tags
 * and attach the binding to the root. Layout ids that are not in the table give null, and d never
 * builds a binding.
 */
package com.valviren.features.lorbenor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import callbacks.BindingCallback;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import events.BindingEventListener;

import handlers.BindingEventHandler;

import ids.DataBindingIds;

import app.bindings.imagebutton.ImageItemBinding;
import app.bindings.imagebutton.ListItemBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.generated.DataBindingKeys;
import app.binding.LayoutIds;

import app.valsavel.binding.BottomSheetBindingImpl;
import app.valsavel.binding.BottomSheetHeaderBinding;
import app.valsavel.binding.ComponentFormFieldBinding;
import app.valsavel.binding.ConsentCheckboxBinding;
import app.valsavel.binding.CtaCardBinding;
import app.valsavel.binding.ValsaVelFormBinding;
import app.valsavel.binding.ValsaVelFormFieldsBinding;
import app.valsavel.binding.ValsaVelFormFragmentBinding2;
import app.valsavel.binding.ValsaVelFormFragmentBindingImpl;
import app.valsavel.binding.ValsaVelHeaderBinding;
import app.valsavel.binding.ValsaVelUpfrontBindingImpl;
import app.valsavel.binding.ValsaVelUpfrontFragmentBinding;
import app.valsavel.binding.UpfrontOfferItemBinding;

import strings.StringFormatter;

import app.databinding2.TextBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps each layout resource id to the local index used by the switch below.
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(13);

    static {
        // Each index must match its case label in c. If one is renumbered without the other, the
        // layout either builds the wrong binding or falls to the default branch.
        layoutIdLookup.put(LayoutIds.component_check_box, 1);
        layoutIdLookup.put(LayoutIds.component_email, 2);
        layoutIdLookup.put(LayoutIds.component_free_form, 3);
        layoutIdLookup.put(LayoutIds.component_info, 4);
        layoutIdLookup.put(LayoutIds.component_phone_number, 5);
        layoutIdLookup.put(LayoutIds.fragment_form_valsavel, 6);
        layoutIdLookup.put(LayoutIds.fragment_lead_details, 7);
        layoutIdLookup.put(LayoutIds.fragment_upfront_valsavel, 8);
        layoutIdLookup.put(LayoutIds.view_bottom_sheet_header, 9);
        layoutIdLookup.put(LayoutIds.view_bs_default_cta, 10);
        layoutIdLookup.put(LayoutIds.view_form_valsavel, 11);
        layoutIdLookup.put(LayoutIds.view_valsavel_upfront, 12);
        layoutIdLookup.put(LayoutIds.view_upfront_offer, 13);
    }

    /**
     * Each call returns a new list of four other mapper instances, and the capacity of 4 matches
     * the entries added.
     */
    @Override
    public final List collectDependencies() {
        ArrayList list = new ArrayList<>(4);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.valviren.coreui.DataBinderMapperImpl());
        list.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        list.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return list;
    }

    @Override
    public final String convertBrIdToString(int brId) {
        // Reads the entry for brId from DataBindingKeys.keyNames and casts it. The cast throws
        // ClassCastException if the stored value is not a String.
        return (String) DataBindingKeys.keyNames.get(brId);
    }

    /**
     * Builds the binding for one root view. A layout id missing from layoutIdLookup reads as 0,
     * fails the > 0 test and returns null without touching the view. A known id with a null root
     * tag throws RuntimeException. A non-null tag that differs from the expected string throws
     * IllegalArgumentException, with a message built from the received tag and that case's prefix
     * text.
     */
    @Override
    public final ViewDataBinding c(int layoutId, View view) {
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only after the id is known to belong to this mapper, so views for
            // other layouts are never inspected.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // Only this exact tag string is accepted; any other value, including the tag
                    // of another layout, throws. After the check this case does no setup of its
                    // own and gives the root view to the constructor. Cases 7, 8 and 10 to 13
                    // follow the same pattern.
                    if (!"layout/component_check_box_0".equals(tag)) {
                        String message = StringFormatter.format(tag, "The tag for component_check_box is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    return new ConsentCheckboxBinding(view);
                case 2:
                    {
                        // The email and free-form layouts share ComponentFormFieldBinding and the
                        // same five-slot child layout. They differ only in the last constructor
                        // argument (0 here, 1 in case 3) and in the class of listener assigned.
                        if (!"layout/component_email_0".equals(tag)) {
                            String message = StringFormatter.format(tag, "The tag for component_email is invalid. Received: ");
                            throw new IllegalArgumentException(message);
                        }
                        // By the casts below, slot 1 is the title, 2 the input layout, 3 the edit
                        // text and 4 the message view. Slot 0 is a ConstraintLayout whose tag is
                        // cleared further down.
                        Object[] boundViews = ViewDataBinding.o(view, 5, null, null);
                        MaterialTextView messageView = (MaterialTextView) boundViews[4];
                        AppCompatTextView titleView = (AppCompatTextView) boundViews[1];
                        TextInputLayout inputLayout = (TextInputLayout) boundViews[2];
                        TextInputEditText inputEditText = (TextInputEditText) boundViews[3];
                        ComponentFormFieldBinding binding = new ComponentFormFieldBinding(null, view, messageView, titleView, inputLayout, inputEditText, 0);
                        // The listener can only be created once the binding exists, because it is
                        // given the binding itself; 24 is passed through unchanged.
                        binding.textChangedListener = new BindingEventListener(binding, 24);
                        // -1L has all 64 bits set, so every dirty flag is already set when
                        // invalidateAll is reached.
                        binding.dirtyFlags = -1L;
                        // Child tags are cleared once the views have been collected. The root view
                        // does not have its tag cleared; it gets the binding through setRootTag
                        // instead.
                        binding.messageView.setTag(null);
                        binding.titleView.setTag(null);
                        binding.inputLayout.setTag(null);
                        binding.inputEditText.setTag(null);
                        ((ConstraintLayout) boundViews[0]).setTag(null);
                        // setRootTag attaches this binding to the root view so the binding can
                        // later be found from the view. It runs after the child tags are cleared
                        // and before invalidateAll.
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                case 3:
                    {
                        if (!"layout/component_free_form_0".equals(tag)) {
                            String message = StringFormatter.format(tag, "The tag for component_free_form is invalid. Received: ");
                            throw new IllegalArgumentException(message);
                        }
                        Object[] boundViews = ViewDataBinding.o(view, 5, null, null);
                        MaterialTextView messageView = (MaterialTextView) boundViews[4];
                        AppCompatTextView titleView = (AppCompatTextView) boundViews[1];
                        TextInputLayout inputLayout = (TextInputLayout) boundViews[2];
                        TextInputEditText inputEditText = (TextInputEditText) boundViews[3];
                        ComponentFormFieldBinding binding = new ComponentFormFieldBinding(null, view, messageView, titleView, inputLayout, inputEditText, 1);
                        // Same sequence as case 2, with a different listener class and the id 25.
                        // Keep the two cases in step when the shared layout changes.
                        binding.textChangedListener = new BindingEventHandler(binding, 25);
                        binding.dirtyFlags = -1L;
                        binding.messageView.setTag(null);
                        binding.titleView.setTag(null);
                        binding.inputLayout.setTag(null);
                        binding.inputEditText.setTag(null);
                        ((ConstraintLayout) boundViews[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                case 4:
                    {
                        if (!"layout/component_info_0".equals(tag)) {
                            String message = StringFormatter.format(tag, "The tag for component_info is invalid. Received: ");
                            throw new IllegalArgumentException(message);
                        }
                        // Only one slot is requested here, and the single text view in it is the
                        // only child passed to the constructor, together with the unchanged
                        // argument 3.
                        AppCompatTextView textView = (AppCompatTextView) ViewDataBinding.o(view, 1, null, null)[0];
                        TextBindingImpl binding = new TextBindingImpl(null, view, textView, 3);
                        binding.dirtyFlags = -1L;
                        ((AppCompatTextView) binding.textView).setTag(null);
                        // This case and case 9 store the binding under DataBindingIds.dataBinding
                        // directly instead of calling setRootTag. In both forms the binding ends
                        // up attached to the root view.
                        view.setTag(DataBindingIds.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                case 5:
                    {
                        if (!"layout/component_phone_number_0".equals(tag)) {
                            String message = StringFormatter.format(tag, "The tag for component_phone_number is invalid. Received: ");
                            throw new IllegalArgumentException(message);
                        }
                        // There are eight slots: 0 is the root ConstraintLayout, 1 the title, 2 to
                        // 4 the first input layout, edit text and message view, and 5 to 7 the
                        // second set. The constructor takes them in a different order from the
                        // slot numbers, so match them by name, not by index.
                        Object[] boundViews = ViewDataBinding.o(view, 8, null, null);
                        MaterialTextView messageView = (MaterialTextView) boundViews[4];
                        TextInputLayout inputLayout = (TextInputLayout) boundViews[2];
                        TextInputEditText inputEditText = (TextInputEditText) boundViews[3];
                        MaterialTextView secondMessageView = (MaterialTextView) boundViews[7];
                        AppCompatTextView titleView = (AppCompatTextView) boundViews[1];
                        TextInputLayout secondInputLayout = (TextInputLayout) boundViews[5];
                        TextInputEditText secondInputEditText = (TextInputEditText) boundViews[6];
                        ValsaVelFormFieldsBinding binding = new ValsaVelFormFieldsBinding(null, view, messageView, inputLayout, inputEditText, secondMessageView, titleView, secondInputLayout, secondInputEditText);
                        // Each of the two inputs gets its own listener holding the binding, with
                        // the ids 27 and 28.
                        binding.inputTextListener = new BindingCallback(binding, 27);
                        binding.secondInputTextListener = new com.google.android.material.appbar.b_2(binding, 28);
                        binding.dirtyFlags = -1L;
                        binding.messageView.setTag(null);
                        binding.inputLayout.setTag(null);
                        binding.inputEditText.setTag(null);
                        binding.secondMessageView.setTag(null);
                        binding.titleView.setTag(null);
                        binding.secondInputLayout.setTag(null);
                        binding.secondInputEditText.setTag(null);
                        ((ConstraintLayout) boundViews[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                case 6:
                    {
                        if (!"layout/fragment_form_valsavel_0".equals(tag)) {
                            String message = StringFormatter.format(tag, "The tag for fragment_form_valsavel is invalid. Received: ");
                            throw new IllegalArgumentException(message);
                        }
                        Object includedLayouts = ValsaVelFormFragmentBindingImpl.includedLayouts;
                        // There are seven slots, with the included layouts and sparse view ids
                        // taken from ValsaVelFormFragmentBindingImpl. Slots 2 to 5 are cast to
                        // binding types rather than views, and slot 1 is the ViewFlipper.
                        Object[] boundViews = ViewDataBinding.o(view, 7, ValsaVelFormFragmentBindingImpl.includedLayouts, ValsaVelFormFragmentBindingImpl.sparseViewIds);
                        ValsaVelHeaderBinding headerBinding = (ValsaVelHeaderBinding) boundViews[2];
                        ValsaVelFormBinding formBinding = (ValsaVelFormBinding) boundViews[4];
                        ImageItemBinding imageBinding = (ImageItemBinding) boundViews[3];
                        ProgressBar progressBar = (ProgressBar) boundViews[6];
                        ViewFlipper viewFlipper = (ViewFlipper) boundViews[1];
                        ListItemBinding listBinding = (ListItemBinding) boundViews[5];
                        ValsaVelFormFragmentBindingImpl binding = new ValsaVelFormFragmentBindingImpl(null, view, headerBinding, formBinding, imageBinding, viewFlipper, listBinding);
                        binding.dirtyFlags = -1L;
                        ViewDataBinding header = binding.headerBinding;
                        // Each included binding is null-checked before the parent binding is
                        // stored into it. All four links are made before setRootTag and
                        // invalidateAll run on the parent.
                        if (header != null) {
                            header.m = binding;
                        }
                        ViewDataBinding form = binding.formBinding;
                        if (form != null) {
                            form.m = binding;
                        }
                        ViewDataBinding image = binding.imageBinding;
                        if (image != null) {
                            image.m = binding;
                        }
                        binding.viewFlipper.setTag(null);
                        ViewDataBinding listItems = binding.listBinding;
                        if (listItems != null) {
                            listItems.m = binding;
                        }
                        ((ConstraintLayout) boundViews[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                case 7:
                    if (!"layout/fragment_lead_details_0".equals(tag)) {
                        String message = StringFormatter.format(tag, "The tag for fragment_lead_details is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    return new BottomSheetBindingImpl(view);
                case 8:
                    if (!"layout/fragment_upfront_valsavel_0".equals(tag)) {
                        String message = StringFormatter.format(tag, "The tag for fragment_upfront_valsavel is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    return new ValsaVelUpfrontBindingImpl(view);
                case 9:
                    {
                        if (!"layout/view_bottom_sheet_header_0".equals(tag)) {
                            String message = StringFormatter.format(tag, "The tag for view_bottom_sheet_header is invalid. Received: ");
                            throw new IllegalArgumentException(message);
                        }
                        Object viewIds = BottomSheetHeaderBinding.viewIds;
                        // There are three slots, with no included layouts and view ids taken from
                        // BottomSheetHeaderBinding: 0 is the container, 1 the title and 2 an image
                        // view. The container and title go to the constructor.
                        Object[] boundViews = ViewDataBinding.o(view, 3, null, BottomSheetHeaderBinding.viewIds);
                        ConstraintLayout container = (ConstraintLayout) boundViews[0];
                        ImageView imageView = (ImageView) boundViews[2];
                        MaterialTextView titleView = (MaterialTextView) boundViews[1];
                        BottomSheetHeaderBinding binding = new BottomSheetHeaderBinding(null, view, container, titleView);
                        binding.dirtyFlags = -1L;
                        binding.container.setTag(null);
                        binding.titleView.setTag(null);
                        view.setTag(DataBindingIds.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                case 10:
                    if (!"layout/view_bs_default_cta_0".equals(tag)) {
                        String message = StringFormatter.format(tag, "The tag for view_bs_default_cta is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    return new CtaCardBinding(view);
                case 11:
                    if (!"layout/view_form_valsavel_0".equals(tag)) {
                        String message = StringFormatter.format(tag, "The tag for view_form_valsavel is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    return new ValsaVelFormFragmentBinding2(view);
                case 12:
                    if (!"layout/view_valsavel_upfront_0".equals(tag)) {
                        String message = StringFormatter.format(tag, "The tag for view_valsavel_upfront is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    return new ValsaVelUpfrontFragmentBinding(view);
                case 13:
                    if (!"layout/view_upfront_offer_0".equals(tag)) {
                        String message = StringFormatter.format(tag, "The tag for view_upfront_offer is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    return new UpfrontOfferItemBinding(view);
                // Reached only if layoutIdLookup holds an index that has no case here; control
                // then drops to the null return.
                default:
                    break;
            }
        }
        // Null means this mapper has no binding for the given layout id.
        return null;
    }

    /**
     * Checks only views[0], and only for layouts listed in layoutIdLookup; no branch creates a
     * binding, so the result is null unless that check throws. For example, an empty array returns
     * null at once, and a two-view array for an unlisted id returns null without any tag being
     * read.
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
