/*
 * Maps this module's eight data-binding layouts to their binding classes. A layout resource id is
 * first turned by layoutIds into a local number from 1 to 8, which picks a switch case in
 * getDataBinder. That case checks the root view's tag against the layout's expected tag string
 * before it builds the binding. getLayoutId goes the other way, from a tag string back to a
 * resource id through layoutTags. Both tables are filled once in static initializers and only read
 * afterwards, and collectDependencies names the other mappers to consult for layouts not listed
 * here.
 */
package com.valviren.coreui;

import textutil.StringFormatter;

import app.country.BrIdNames;
import app.country.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.bindings.imagebutton.ActionRowBinding;
import app.bindings.imagebutton.CertificateStateBinding;
import app.bindings.imagebutton.ImageItemBinding;
import app.bindings.imagebutton.ImageTwoButtonBindingImpl;
import app.bindings.imagebutton.InputFieldBinding;
import app.bindings.imagebutton.ListItemBinding;
import app.bindings.imagebutton.OneButtonDialogBindingImpl;
import app.bindings.imagebutton.TwoButtonImageBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to the local case number used by getDataBinder's switch. Numbers run
   * from 1 to 8, so 0, which SparseIntArray.get returns for an absent key, means the layout is not
   * handled here.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(8);

  static {
    // Each number must match the switch case that checks the same layout's tag. For example,
    // view_image_two_button maps to 8, and case 8 expects layout/view_image_two_button_0.
    layoutIds.put(LayoutIds.component_get_certificate, 1);
    layoutIds.put(LayoutIds.dialog_generic_one_button_fragment, 2);
    layoutIds.put(LayoutIds.dialog_generic_two_button_fragment, 3);
    layoutIds.put(LayoutIds.dialog_simple_text_button, 4);
    layoutIds.put(LayoutIds.view_boxed_text_input, 5);
    layoutIds.put(LayoutIds.view_image_no_button, 6);
    layoutIds.put(LayoutIds.view_image_one_button, 7);
    layoutIds.put(LayoutIds.view_image_two_button, 8);
  }

  /**
   * The root tag that each layout's inflated view carries, back to its layout id; getLayoutId
   * answers 0 for a tag that is not one of this module's.
   */
  public static final java.util.HashMap<String, Integer> layoutTags = new java.util.HashMap<>(8);

  static {
    // Keys must be identical to the strings compared in getDataBinder, so a view whose tag passes
    // there resolves back to the same id here.
    layoutTags.put("layout/component_get_certificate_0", LayoutIds.component_get_certificate);
    layoutTags.put("layout/dialog_generic_one_button_fragment_0", LayoutIds.dialog_generic_one_button_fragment);
    layoutTags.put("layout/dialog_generic_two_button_fragment_0", LayoutIds.dialog_generic_two_button_fragment);
    layoutTags.put("layout/dialog_simple_text_button_0", LayoutIds.dialog_simple_text_button);
    layoutTags.put("layout/view_boxed_text_input_0", LayoutIds.view_boxed_text_input);
    layoutTags.put("layout/view_image_no_button_0", LayoutIds.view_image_no_button);
    layoutTags.put("layout/view_image_one_button_0", LayoutIds.view_image_one_button);
    layoutTags.put("layout/view_image_two_button_0", LayoutIds.view_image_two_button);
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag skips the map lookup, and an unknown tag also yields null. Both become 0 on the
    // next line instead of failing on unboxing.
    Integer layoutId = tag == null ? null : layoutTags.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Other mappers whose layouts the binding framework also consults. A new list is built on
    // every call, sized for the three entries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Looks up the name recorded for a binding variable id in BrIdNames.bindingKeys. The cast
    // assumes that table stores strings.
    return (String) BrIdNames.bindingKeys.get(localId);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int mLayoutId) {
    // Turns the resource id into the local case number. A result of 0 means the layout is not one
    // of this module's, so control falls through to return null.
    int localizedLayoutId = layoutIds.get(mLayoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag cannot be checked, so this throws instead of
        // guessing a binding.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // A tag that names a different layout throws instead of building this binding over a
          // view it does not describe. Every case below follows the same pattern.
          if ("layout/component_get_certificate_0".equals(tag)) {
            return new CertificateStateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for component_get_certificate is invalid. Received: "));
        }
        case  2: {
          if ("layout/dialog_generic_one_button_fragment_0".equals(tag)) {
            return new OneButtonDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for dialog_generic_one_button_fragment is invalid. Received: "));
        }
        case  3: {
          if ("layout/dialog_generic_two_button_fragment_0".equals(tag)) {
            return new TwoButtonImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for dialog_generic_two_button_fragment is invalid. Received: "));
        }
        case  4: {
          if ("layout/dialog_simple_text_button_0".equals(tag)) {
            return new ActionRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for dialog_simple_text_button is invalid. Received: "));
        }
        case  5: {
          if ("layout/view_boxed_text_input_0".equals(tag)) {
            return new InputFieldBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for view_boxed_text_input is invalid. Received: "));
        }
        case  6: {
          if ("layout/view_image_no_button_0".equals(tag)) {
            return new ListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for view_image_no_button is invalid. Received: "));
        }
        case  7: {
          if ("layout/view_image_one_button_0".equals(tag)) {
            return new ImageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for view_image_one_button is invalid. Received: "));
        }
        case  8: {
          if ("layout/view_image_two_button_0".equals(tag)) {
            return new ImageTwoButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for view_image_two_button is invalid. Received: "));
        }
      }
    }
    // Reached only for layouts absent from layoutIds, because each known layout either returns a
    // binding or throws above.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before views[0] is read, which avoids an index error.
    if(views.length == 0) {
      return null;
    }
    if(layoutIds.get(layoutId) > 0) {
      // Only the first view's tag is checked, and only for layouts in layoutIds. An untagged first
      // view throws.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
