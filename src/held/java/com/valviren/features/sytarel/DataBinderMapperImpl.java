/*
 * Builds data bindings for eight photo and problem-dialog layouts from their inflated root views.
 * A layout id is mapped through layoutIds to an index 1 to 8. c then checks that the root view
 * carries that layout's tag string before creating the binding. Cases 1, 3, 4 and 5 delegate to a
 * binding constructor that takes the view. Cases 2, 6, 7 and 8 build the binding inline from an
 * array of child views, clear those views' tags, attach the binding to the root and invalidate it.
 * d handles the multi-root form and only checks tags. collectDependencies chains four further
 * mappers, and convertBrIdToString reads BindingKeys.keyNames.
 */
package com.valviren.features.sytarel;

import strings.StringFormatter;

import databindingres.DataBindingIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.sytarel.CameraPreviewBinding;
import app.binding.sytarel.ItemSyveRexBindingImpl;
import app.binding.sytarel.PhotoCheckBindingImpl;
import app.binding.sytarel.PhotoCheckSingleBindingImpl;
import app.binding.sytarel.PhotoMotivationBindingImpl;
import app.binding.sytarel.SyveRexListBindingImpl;
import app.binding.sytarel.ProblemDialogBindingImpl;
import app.binding.sytarel.ScrollableGridBindingImpl;
import proctoringres.BindingKeys;
import app.sytarel.photos.SytarelLayoutIds;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each SytarelLayoutIds constant to its case index in c. An absent id reads as 0, meaning
     * the layout is not handled here.
     */
    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(8);
        layoutIds = sparseIntArray;
        sparseIntArray.put(SytarelLayoutIds.dialog_i_have_a_problem, 1);
        sparseIntArray.put(SytarelLayoutIds.fragment_camera, 2);
        sparseIntArray.put(SytarelLayoutIds.fragment_photo_check, 3);
        sparseIntArray.put(SytarelLayoutIds.fragment_photo_confirmation, 4);
        sparseIntArray.put(SytarelLayoutIds.fragment_photo_motivation, 5);
        sparseIntArray.put(SytarelLayoutIds.item_photo_security, 6);
        sparseIntArray.put(SytarelLayoutIds.layout_photo_security_grid, 7);
        sparseIntArray.put(SytarelLayoutIds.layout_photo_security_grid_scrollable, 8);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // Lists the base adapters mapper, the coreui mapper and the two bindingcollectionadapter2
        // mappers as dependencies. A new instance of each is created on every call.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.valviren.coreui.DataBinderMapperImpl());
        arrayList.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        arrayList.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int id) {
        // Returns the keyNames entry for the id, cast to String.
        return (String) BindingKeys.keyNames.get(id);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding c(int layoutId, View view) {
        // Index 0 means the layout id is not in layoutIds, so null is returned and no tag is read.
        int index = layoutIds.get(layoutId);
        if (index <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag != null) {
            switch (index) {
                case 1:
                    if ("layout/dialog_i_have_a_problem_0".equals(tag)) {
                        return new ProblemDialogBindingImpl(view);
                    }
                    // invalidTagMessage is given the received tag first and the message prefix
                    // second. Its result becomes the exception text.
                    throw new IllegalArgumentException(StringFormatter.invalidTagMessage(tag, "The tag for dialog_i_have_a_problem is invalid. Received: "));
                case 2:
                    if ("layout/fragment_camera_0".equals(tag)) {
                        // Case 2 asks for one child view. Element 0 of the returned array is cast
                        // to PreviewView and passed to the constructor, which exposes it as
                        // previewView.
                        Object[] bindings = ViewDataBinding.o(view, 1, null, null);
                        CameraPreviewBinding cameraPreviewBinding = new CameraPreviewBinding(null, view, (PreviewView) bindings[0]);
                        // -1 marks every dirty bit so the following invalidateAll rebinds
                        // everything.
                        cameraPreviewBinding.dirtyFlags = -1;
                        cameraPreviewBinding.previewView.setTag(null);
                        // Cases 2 and 6 store the binding on the root under
                        // DataBindingIds.dataBinding themselves, whereas cases 7 and 8 call
                        // setRootTag.
                        view.setTag(DataBindingIds.dataBinding, cameraPreviewBinding);
                        cameraPreviewBinding.invalidateAll();
                        return cameraPreviewBinding;
                    }
                    throw new IllegalArgumentException(StringFormatter.invalidTagMessage(tag, "The tag for fragment_camera is invalid. Received: "));
                case 3:
                    if ("layout/fragment_photo_check_0".equals(tag)) {
                        return new PhotoCheckBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.invalidTagMessage(tag, "The tag for fragment_photo_check is invalid. Received: "));
                case 4:
                    if ("layout/fragment_photo_confirmation_0".equals(tag)) {
                        return new PhotoCheckSingleBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.invalidTagMessage(tag, "The tag for fragment_photo_confirmation is invalid. Received: "));
                case 5:
                    if ("layout/fragment_photo_motivation_0".equals(tag)) {
                        return new PhotoMotivationBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.invalidTagMessage(tag, "The tag for fragment_photo_motivation is invalid. Received: "));
                case 6:
                    if ("layout/item_photo_security_0".equals(tag)) {
                        Object viewsWithIds = ItemSyveRexBindingImpl.sViewsWithIds;
                        // Case 6 asks for three entries, passing
                        // ItemSyveRexBindingImpl.sViewsWithIds. Index 0 is used as the card and
                        // index 1 as the icon, and both go to the constructor in that order.
                        Object[] bindings = ViewDataBinding.o(view, 3, null, ItemSyveRexBindingImpl.sViewsWithIds);
                        MaterialCardView card = (MaterialCardView) bindings[0];
                        AppCompatImageView icon = (AppCompatImageView) bindings[1];
                        ConstraintLayout layout = (ConstraintLayout) bindings[2];
                        ItemSyveRexBindingImpl itemSyveRexBindingImpl = new ItemSyveRexBindingImpl(null, view, card, icon);
                        itemSyveRexBindingImpl.dirtyFlags = -1;
                        // The card and icon tags are cleared after the binding receives the views
                        // and before it is stored on the root.
                        itemSyveRexBindingImpl.card.setTag(null);
                        itemSyveRexBindingImpl.icon.setTag(null);
                        view.setTag(DataBindingIds.dataBinding, itemSyveRexBindingImpl);
                        itemSyveRexBindingImpl.invalidateAll();
                        return itemSyveRexBindingImpl;
                    }
                    throw new IllegalArgumentException(StringFormatter.invalidTagMessage(tag, "The tag for item_photo_security is invalid. Received: "));
                case 7:
                    if ("layout/layout_photo_security_grid_0".equals(tag)) {
                        Object viewsWithIds = SyveRexListBindingImpl.sViewsWithIds;
                        Object[] bindings = ViewDataBinding.o(view, 3, null, SyveRexListBindingImpl.sViewsWithIds);
                        // The constructor receives the RecyclerView from index 2 before the
                        // MaterialTextView from index 1, so the argument order does not follow the
                        // array order.
                        SyveRexListBindingImpl syveRexListBindingImpl = new SyveRexListBindingImpl(null, view, (RecyclerView) bindings[2], (MaterialTextView) bindings[1]);
                        syveRexListBindingImpl.dirtyFlags = -1;
                        ((FrameLayout) bindings[0]).setTag(null);
                        // Both the FrameLayout at index 0 and emptyView have their tags cleared
                        // before the binding is attached with setRootTag.
                        syveRexListBindingImpl.emptyView.setTag(null);
                        syveRexListBindingImpl.setRootTag(view);
                        syveRexListBindingImpl.invalidateAll();
                        return syveRexListBindingImpl;
                    }
                    throw new IllegalArgumentException(StringFormatter.invalidTagMessage(tag, "The tag for layout_photo_security_grid is invalid. Received: "));
                case 8:
                    if ("layout/layout_photo_security_grid_scrollable_0".equals(tag)) {
                        Object viewsWithIds = ScrollableGridBindingImpl.sViewsWithIds;
                        // Case 8 asks for two entries using
                        // ScrollableGridBindingImpl.sViewsWithIds. The binding is built from the
                        // root view alone, with 0 and null as its other arguments.
                        Object[] bindings = ViewDataBinding.o(view, 2, null, ScrollableGridBindingImpl.sViewsWithIds);
                        RecyclerView recyclerView = (RecyclerView) bindings[1];
                        ScrollableGridBindingImpl scrollableGridBindingImpl = new ScrollableGridBindingImpl(0, view, null);
                        scrollableGridBindingImpl.dirtyFlags = -1;
                        ((FrameLayout) bindings[0]).setTag(null);
                        scrollableGridBindingImpl.setRootTag(view);
                        scrollableGridBindingImpl.invalidateAll();
                        return scrollableGridBindingImpl;
                    }
                    throw new IllegalArgumentException(StringFormatter.invalidTagMessage(tag, "The tag for layout_photo_security_grid_scrollable is invalid. Received: "));
                default:
                    return null;
            }
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding d(View[] views, int layoutId) {
        // An empty view array returns null before any lookup.
        if (views.length == 0) {
            return null;
        }
        // A known layout only requires the first view to be tagged. When nothing is thrown, the
        // method returns null.
        if (layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
