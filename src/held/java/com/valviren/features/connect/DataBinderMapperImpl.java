/*
 * Maps the eight connect layouts to their bindings in the same way as the certificate store
 * mapper. connectLayoutIds turns a layout id into a local number from 1 to 8, and
 * executeBindings() checks the view's tag against the expected layout string before building the
 * binding. For three of the layouts it first collects child views with
 * ViewDataBinding.mapBindings. notifyPropertyChanged() only reads a name from
 * BindingArguments.bindingVariables, a() returns four other mapper instances, and d() returns null
 * or throws, never a binding.
 */
package com.valviren.features.connect;

import strings.StringFormatter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.connect2.BindingArguments;
import connectresources.ConnectLayoutIds;

import app.connect3.ConnectFragmentBinding2;
import app.connect3.ConnectFullscreenBinding;
import app.connect3.EmployerTextBinding;
import app.connect3.ImageOneButtonBinding;
import app.connect3.LoadingBinding;
import app.connect3.OneButtonBinding;
import app.connect3.SuccessIconBinding;
import app.connect3.UserDetailsBinding;

public class DataBinderMapperImpl extends e_2 {
    // Maps layout resource ids to the local index used in executeBindings().
    public static final SparseIntArray connectLayoutIds;

    @Override
    public final List a() {
        // Capacity 4 matches the four adds, and every call returns a new list of new mapper
        // instances.
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.valviren.coreui.DataBinderMapperImpl());
        arrayList.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        arrayList.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final String notifyPropertyChanged(int brId) {
        // Only a lookup: the id is passed to BindingArguments.bindingVariables and the result cast
        // to String, with no listener touched and no check of the id.
        return (String) BindingArguments.bindingVariables.get(brId);
    }

    @Override
    public final ViewDataBinding executeBindings(int layoutId, View view) {
        // Any id not put in the static block reads as 0 and returns null;
        // fragment_connect_success, for example, reads as 4.
        int localId = connectLayoutIds.get(layoutId);
        if (localId <= 0) {
            return null;
        }
        // No tag throws RuntimeException, and a tag that differs from the case's expected string
        // throws IllegalArgumentException, so a known layout never silently returns null.
        Object tag = view.getTag();
        if (tag != null) {
            // Cases 1 to 8 must stay in step with the values in the static block; a value with no
            // case falls through to the final return null.
            switch (localId) {
                case 1:
                    if ("layout/fragment_connect_error_0".equals(tag)) {
                        return new ImageOneButtonBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_connect_error is invalid. Received: "));
                case 2:
                    if ("layout/fragment_connect_full_screen_0".equals(tag)) {
                        return new ConnectFullscreenBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_connect_full_screen is invalid. Received: "));
                case 3:
                    if ("layout/fragment_connect_permission_0".equals(tag)) {
                        return new OneButtonBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_connect_permission is invalid. Received: "));
                case 4:
                    if ("layout/fragment_connect_success_0".equals(tag)) {
                        // mapBindings returns an array of the given length 4, indices 0 to 3,
                        // filled from views under view using EmployerTextBinding.SPARSE_IDS, and
                        // each cast relies on the type in its slot.
                        Object[] successBindings = ViewDataBinding.mapBindings(null, view, 4, null, EmployerTextBinding.SPARSE_IDS);
                        AppCompatTextView appCompatTextView = (AppCompatTextView) successBindings[1];
                        ImageView imageView = (ImageView) successBindings[3];
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) successBindings[2];
                        // Only the text view from index 1 goes to the constructor; indices 2 and 3
                        // are cast by position.
                        EmployerTextBinding fragmentConnectSuccess = new EmployerTextBinding(null, view, appCompatTextView);
                        // Setting every flag forces the first invalidateAll() to evaluate all expressions.
                        fragmentConnectSuccess.dirtyFlags = -1;
                        // textView is the binding's field set by the constructor, so its tag can
                        // only be cleared after construction, and the tag of the element at index
                        // 0 is cleared next.
                        fragmentConnectSuccess.textView.setTag(null);
                        ((ConstraintLayout) successBindings[0]).setTag(null);
                        fragmentConnectSuccess.Z(view);
                        fragmentConnectSuccess.k();
                        return fragmentConnectSuccess;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_connect_success is invalid. Received: "));
                case 5:
                    if ("layout/fragment_connect_success_cp_0".equals(tag)) {
                        // Three slots, 0 to 2; the text view at 1 goes to the constructor, and the
                        // LinearLayout at 0 has its tag cleared.
                        Object[] successCpBindings = ViewDataBinding.mapBindings(null, view, 3, null, SuccessIconBinding.SPARSE_IDS);
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) successCpBindings[1];
                        ImageView imageView2 = (ImageView) successCpBindings[2];
                        SuccessIconBinding fragmentConnectSuccessCp = new SuccessIconBinding(null, view, appCompatTextView3);
                        fragmentConnectSuccessCp.dirtyFlags = -1;
                        fragmentConnectSuccessCp.textView.setTag(null);
                        ((LinearLayout) successCpBindings[0]).setTag(null);
                        fragmentConnectSuccessCp.Z(view);
                        fragmentConnectSuccessCp.k();
                        return fragmentConnectSuccessCp;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_connect_success_cp is invalid. Received: "));
                case 6:
                    if ("layout/fragment_connect_user_details_0".equals(tag)) {
                        // Two slots: the ComposeView at 1 goes to the constructor, and the
                        // FrameLayout at 0 has its tag cleared.
                        Object[] userDetailsBindings = ViewDataBinding.mapBindings(null, view, 2, null, UserDetailsBinding.SPARSE_IDS);
                        ComposeView composeView = (ComposeView) userDetailsBindings[1];
                        UserDetailsBinding fragmentConnectUserDetails = new UserDetailsBinding(null, view, composeView);
                        fragmentConnectUserDetails.dirtyFlags = -1;
                        ((FrameLayout) userDetailsBindings[0]).setTag(null);
                        fragmentConnectUserDetails.Z(view);
                        fragmentConnectUserDetails.k();
                        return fragmentConnectUserDetails;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_connect_user_details is invalid. Received: "));
                case 7:
                    if ("layout/fragment_employer_connect_0".equals(tag)) {
                        return new ConnectFragmentBinding2(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_employer_connect is invalid. Received: "));
                case 8:
                    if ("layout/fragment_test_taker_reference_0".equals(tag)) {
                        return new LoadingBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_test_taker_reference is invalid. Received: "));
            }
        } else {
            // Reached for a known connect layout whose view has no tag.
            throw new RuntimeException("view must have a tag");
        }
        // Reached only when a local id has no case in the switch.
        return null;
    }

    @Override
    public final ViewDataBinding d(View[] views, int layoutId) {
        // An empty array returns null before views[0] is read.
        if (views.length == 0) {
            return null;
        }
        int localId = connectLayoutIds.get(layoutId);
        // Only the first view is checked: an unknown layout or a tagged first view gives null, and
        // a known layout with an untagged first view throws below.
        if (localId <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    static {
        // Eight entries, matching the eight cases in executeBindings(). Local ids start at 1 so that 0 can mean
        // "missing".
        SparseIntArray sparseIntArray = new SparseIntArray(8);
        connectLayoutIds = sparseIntArray;
        sparseIntArray.put(ConnectLayoutIds.fragment_connect_error, 1);
        sparseIntArray.put(ConnectLayoutIds.fragment_connect_full_screen, 2);
        sparseIntArray.put(ConnectLayoutIds.fragment_connect_permission, 3);
        sparseIntArray.put(ConnectLayoutIds.fragment_connect_success, 4);
        sparseIntArray.put(ConnectLayoutIds.fragment_connect_success_cp, 5);
        sparseIntArray.put(ConnectLayoutIds.fragment_connect_user_details, 6);
        sparseIntArray.put(ConnectLayoutIds.fragment_employer_connect, 7);
        sparseIntArray.put(ConnectLayoutIds.fragment_test_taker_reference, 8);
    }
}
