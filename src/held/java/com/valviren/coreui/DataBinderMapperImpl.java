package com.valviren.coreui;

import textutil.StringFormatter;

import app.country.BrIdNames;
import app.country.LayoutIds;

import databindingres.DataBindingIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import listeners.InputBinder;

import app.bindings.imagebutton.ActionRowBinding;
import app.bindings.imagebutton.CertificateStateBinding;
import app.bindings.imagebutton.ImageItemBinding;
import coreuibindings.ImageTwoButtonBindingImpl;
import app.bindings.imagebutton.InputFieldBinding;
import app.bindings.imagebutton.ListItemBinding;
import app.bindings.imagebutton.OneButtonDialogBindingImpl;
import app.bindings.imagebutton.TwoButtonImageBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps one layout resource id to the binding class that wraps the inflated view, for the layouts
 * of this module. Lookups it does not know return null, so another mapper can answer them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Key is the layout resource id and value is a local index from 1 to 8. SparseIntArray.get
   * returns 0 for a missing key, so 0 means "not ours", and no entry may use it.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(8);

  static {
    layoutIds.put(LayoutIds.component_get_certificate, 1);
    layoutIds.put(LayoutIds.dialog_generic_one_button_fragment, 2);
    layoutIds.put(LayoutIds.dialog_generic_two_button_fragment, 3);
    layoutIds.put(LayoutIds.dialog_simple_text_button, 4);
    layoutIds.put(LayoutIds.view_boxed_text_input, 5);
    layoutIds.put(LayoutIds.view_image_no_button, 6);
    layoutIds.put(LayoutIds.view_image_one_button, 7);
    layoutIds.put(LayoutIds.view_image_two_button, 8);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Returns null for an id with no entry in the keys table.
    return (String) BrIdNames.keys.get(localId);
  }

  @Override
  public final ViewDataBinding c(int mLayoutId, View view) {
    int localizedLayoutId = layoutIds.get(mLayoutId);
    // A result of 0 means the layout id is unknown here. The method then returns null without
    // reading the tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag string is written onto the root view from the layout file. A mismatch means
          // the view was inflated from a different layout variant than the one the id names.
          if ("layout/component_get_certificate_0".equals(tag)) {
            return new CertificateStateBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for component_get_certificate is invalid. Received: "));
        }
        case  2: {
          if ("layout/dialog_generic_one_button_fragment_0".equals(tag)) {
            // The 2 is the count of view slots read from the tree. Slot 0 is the FrameLayout
            // container and slot 1 is the included image layout, as the casts below expect.
            Object[] bindings = ViewDataBinding.o(view, 2, OneButtonDialogBindingImpl.includes, null);
            OneButtonDialogBindingImpl binding = new OneButtonDialogBindingImpl(null, view, (FrameLayout) bindings[0], (ImageItemBinding) bindings[1]);
            // All bits set marks every binding expression dirty, so the first invalidateAll
            // rebinds everything.
            binding.dirtyFlags = -1L;
            binding.container.setTag(null);
            ViewDataBinding content = binding.imageContent;
            if (content != null) {
              // Links the included binding to its parent so changes in the child reach the parent
              // binding.
              content.mContainingBinding = binding;
            }
            // Stores the binding on the root view under the data binding key, so the same binding
            // can later be found from that view.
            view.setTag(DataBindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for dialog_generic_one_button_fragment is invalid. Received: "));
        }
        case  3: {
          if ("layout/dialog_generic_two_button_fragment_0".equals(tag)) {
            return new TwoButtonImageBindingImpl(view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for dialog_generic_two_button_fragment is invalid. Received: "));
        }
        case  4: {
          if ("layout/dialog_simple_text_button_0".equals(tag)) {
            // Four slots are read. Slot 0 is the LinearLayout root and slots 1 to 3 are the title,
            // body and button, in the order the casts below expect.
            Object[] bindings = ViewDataBinding.o(view, 4, null, null);
            ActionRowBinding binding = new ActionRowBinding(null, view, (MaterialButton) bindings[3], (MaterialTextView) bindings[2], (MaterialTextView) bindings[1]);
            binding.dirtyFlags = -1L;
            // Clears the layout tags from the child views so that only the root tag stays in use
            // after binding.
            binding.button.setTag(null);
            ((LinearLayout) bindings[0]).setTag(null);
            binding.bodyText.setTag(null);
            binding.titleText.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for dialog_simple_text_button is invalid. Received: "));
        }
        case  5: {
          if ("layout/view_boxed_text_input_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.o(view, 4, null, null);
            InputFieldBinding binding = new InputFieldBinding(null, view, (MaterialTextView) bindings[3], (TextInputEditText) bindings[2], (TextInputLayout) bindings[1]);
            // This listener must be set before invalidateAll so that two-way text binding is in
            // place for the first pass.
            binding.textAttrChanged = new InputBinder(binding, 1);
            binding.dirtyFlags = -1L;
            binding.labelText.setTag(null);
            binding.editText.setTag(null);
            binding.inputLayout.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for view_boxed_text_input is invalid. Received: "));
        }
        case  6: {
          if ("layout/view_image_no_button_0".equals(tag)) {
            // Slot 0 is the item LinearLayout, slot 1 the image and slots 2 and 3 the title and
            // body texts.
            Object[] bindings = ViewDataBinding.o(view, 4, null, null);
            ListItemBinding binding = new ListItemBinding(null, view, (AppCompatTextView) bindings[3], (LinearLayout) bindings[0], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
            binding.dirtyFlags = -1L;
            binding.bodyText.setTag(null);
            binding.itemLayout.setTag(null);
            binding.image.setTag(null);
            binding.titleText.setTag(null);
            view.setTag(DataBindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for view_image_no_button is invalid. Received: "));
        }
        case  7: {
          if ("layout/view_image_one_button_0".equals(tag)) {
            return new ImageItemBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for view_image_one_button is invalid. Received: "));
        }
        case  8: {
          if ("layout/view_image_two_button_0".equals(tag)) {
            return new ImageTwoButtonBindingImpl(view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for view_image_two_button is invalid. Received: "));
        }
      }
    }
    // Unknown layout ids fall through to null, so the lookup can continue in the dependency
    // mappers.
    return null;
  }

  @Override
  public final ViewDataBinding d(View[] views, int layoutId) {
    // An empty array returns null before views[0] is read, which would otherwise be out of bounds.
    if(views.length == 0) {
      return null;
    }
    if(layoutIds.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
