/*
 * Maps this module's three layouts to their binding classes and gives names for the binding
 * variable IDs. getDataBinder turns a layout resource ID into a local index through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag before building the matching binding.
 * Layouts not in the table yield null. collectDependencies lists the mappers of other libraries,
 * so layouts from those modules are resolved by them instead.
 */
package com.valviren.feature;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.modules.connect.R;
import app.modules.connect.databinding.EmployerConnectBinding;
import app.modules.connect.databinding.EmployerPermissionsBinding;
import app.modules.connect.databinding.EmployerSuccessBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource IDs and values are the local indices 1 to 3 used by the switch in
     * getDataBinder. An absent key reads as 0.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_employer_connect, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_employer_permissions, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_employer_success, 3);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.valviren.coreui.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int id) {
        // An ID outside 0 to 5 has no entry, so SparseArray.get returns null.
        return DataBindingKeyNames.keyNames.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For example, a layout from another module is not a key, so get returns 0 and this mapper
        // returns null for another mapper to handle.
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag != null) {
            switch (localizedLayoutId) {
                case 1:
                    // Only this exact tag string builds the binding; any other tag throws instead
                    // of returning null.
                    if ("layout/layout_employer_connect_0".equals(tag)) {
                        return new EmployerConnectBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_employer_connect is invalid. Received: " + tag);
                case 2:
                    if ("layout/layout_employer_permissions_0".equals(tag)) {
                        return new EmployerPermissionsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_employer_permissions is invalid. Received: " + tag);
                case 3:
                    if ("layout/layout_employer_success_0".equals(tag)) {
                        return new EmployerSuccessBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_employer_success is invalid. Received: " + tag);
            }
        } else {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // This variant never builds a binding. It returns null for missing views, an unknown
        // layout or a tagged first view, and throws only when the layout is known and the first
        // view has no tag.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    public static class DataBindingKeyNames {
        public static final SparseArray<String> keyNames = new SparseArray<>(6);

        static {
            keyNames.put(0, "_all");
            keyNames.put(1, "connect");
            keyNames.put(2, "dataModel");
            keyNames.put(3, "entity");
            keyNames.put(4, "fragment");
            keyNames.put(5, "viewModel");
        }
    }
}
