/*
 * Resolves the single room scan layout to its binding. layoutIds maps the layout id to index 1.
 * The single-view getDataBinder requires the root's tag to equal the room scan tag string and then
 * builds a TellaNoBinding with the supplied DataBindingComponent. getLayoutId does the reverse
 * lookup from tag to id. The array form of getDataBinder only validates tags and returns null.
 */
package com.valviren.features.tellano;

import app.binding2.TellaNoLayoutIds;
import app.binding2.SmallBindingKeys;
import app.scan.ui.TellaNoBinding;

import textutil.StringFormatter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Holds one entry, fragment_room_scan mapped to 1. An absent id reads as 0.
     */
    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(1);
        layoutIds = sparseIntArray;
        sparseIntArray.put(TellaNoLayoutIds.fragment_room_scan, 1);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // Returns the four dependency mappers as new instances on each call.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.valviren.coreui.DataBinderMapperImpl());
        arrayList.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        arrayList.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        // Any tag other than the room scan string, null included, gives 0 because the comparison
        // is called on the literal.
        return "layout/fragment_room_scan_0".equals(tag) ? TellaNoLayoutIds.fragment_room_scan : 0;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int id) {
        // Returns the SmallBindingKeys.bindingNames entry for the id, cast to String.
        return (String) SmallBindingKeys.bindingNames.get(id);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // 0 means the layout is not handled here, so the method returns null before reading the
        // tag.
        int index = layoutIds.get(layoutId);
        if (index <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag != null) {
            if (index == 1) {
                if ("layout/fragment_room_scan_0".equals(tag)) {
                    // The DataBindingComponent argument is passed on to the TellaNoBinding
                    // constructor along with the root view.
                    return new TellaNoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_room_scan is invalid. Received: "));
            }
            // Reached only for a positive index other than 1.
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views.length == 0) {
            return null;
        }
        // For a known layout, a missing tag on the first view throws. All other non-empty arrays
        // return null.
        if (layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
