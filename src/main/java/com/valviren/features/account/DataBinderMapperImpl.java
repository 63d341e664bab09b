/*
 * Maps the three account layouts to their binding classes. layoutIds turns a layout resource id
 * into a case number from 1 to 3. getDataBinder checks the root view's tag for that case and
 * builds the binding, and getLayoutId turns a tag string back into its resource id through
 * layoutTags. The core UI mapper is listed among the dependencies, so its layouts can be reached
 * from this module too.
 */
package com.valviren.features.account;

import app.account.delete.AccountLayoutIds;
import app.account.delete.ViewBindingKeys;

import account.databinding.AccountViewBinding;
import account.databinding.ImageTwoButtonBindingImpl;
import account.databinding.DeleteAccountBindingImpl;

import textutil.StringFormatter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Values 1 to 3 line up with the switch cases. An id missing here reads as 0 from
   * SparseIntArray.get and makes getDataBinder return null.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(AccountLayoutIds.dialog_delete_account_fragment, 1);
    layoutIds.put(AccountLayoutIds.dialog_delete_account_success_fragment, 2);
    layoutIds.put(AccountLayoutIds.fragment_account_detail, 3);
  }

  /**
   * The root tag that each layout's inflated view carries, back to its layout id; getLayoutId
   * answers 0 for a tag that is not one of this module's.
   */
  public static final java.util.HashMap<String, Integer> layoutTags = new java.util.HashMap<>(3);

  static {
    layoutTags.put("layout/dialog_delete_account_fragment_0", AccountLayoutIds.dialog_delete_account_fragment);
    layoutTags.put("layout/dialog_delete_account_success_fragment_0", AccountLayoutIds.dialog_delete_account_success_fragment);
    layoutTags.put("layout/fragment_account_detail_0", AccountLayoutIds.fragment_account_detail);
  }

  @Override
  public final int getLayoutId(String tag) {
    // Null and unknown tags both end as 0 rather than failing on unboxing.
    Integer layoutId = tag == null ? null : layoutTags.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added. com.valviren.coreui's mapper is included here,
    // unlike in that mapper's own list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valviren.coreui.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Binding variable names come from this module's ViewBindingKeys.keyNames, not from the core
    // UI table.
    return (String) ViewBindingKeys.keyNames.get(localId);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int mLayoutId) {
    // For example, fragment_account_detail maps to 3, so a view tagged
    // layout/fragment_account_detail_0 gets an AccountViewBinding.
    int localizedLayoutId = layoutIds.get(mLayoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Every account layout needs a tagged root, because each case decides by comparing that
        // tag.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/dialog_delete_account_fragment_0".equals(tag)) {
            // These bindings are built from the view alone, and bindingComponent is passed to none
            // of them.
            return new ImageTwoButtonBindingImpl(view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for dialog_delete_account_fragment is invalid. Received: "));
        }
        case  2: {
          if ("layout/dialog_delete_account_success_fragment_0".equals(tag)) {
            return new DeleteAccountBindingImpl(view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for dialog_delete_account_success_fragment is invalid. Received: "));
        }
        case  3: {
          if ("layout/fragment_account_detail_0".equals(tag)) {
            return new AccountViewBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_account_detail is invalid. Received: "));
        }
      }
    }
    // Reached only for layouts not in layoutIds, because every case above returns or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before views[0] is touched.
    if(views.length == 0) {
      return null;
    }
    if(layoutIds.get(layoutId) > 0) {
      // Checks only the first view's tag, and only for layouts listed in layoutIds.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
