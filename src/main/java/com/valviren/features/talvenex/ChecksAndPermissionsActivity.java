/*
 * Binds its layout to the activity and gets a ChecksViewModel through a ViewModelLazy. The lazy
 * uses this activity's store and ChecksViewModelFactory. onCreate hands the view model's viewState
 * to a ChecksObserver tied to this activity's lifecycle. onMenuClicked opens a popup whose logout
 * and help entries get OptionsMenuClickListener with options 0 and 1.
 */
package com.valviren.features.talvenex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;

import com.valviren.R;

import com.valviren.features.talvenex.databinding.ChecksAndPermissionsBinding;

import com.valviren.features.talvenex.navigation.ChecksRepository;
import com.valviren.features.talvenex.navigation.FragmentUtils;


import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ChecksAndPermissionsActivity extends AppCompatActivity {
    public final ChecksRepository preflightChecker;
    public final Lazy viewModelLazy;
    public static final int DEFAULT_FLAGS = 0;

    public ChecksAndPermissionsActivity() {
        super();
        this.preflightChecker = FragmentUtils.INSTANCE.getChecksRepository();

        Function0 initializer = new Function0() {
            @Override
            public final Object invoke() {
                return new ChecksViewModelFactory(ChecksAndPermissionsActivity.this);
            }
        };
        // Nothing is built yet: the store supplier and factory run on the first getValue in
        // onCreate, since getViewModelStore fails before the activity is attached to its
        // application.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ChecksViewModel.class), new ChecksAndPermissionsActivity$ViewModelStoreProvider(this), initializer);
    }

    @Override  // androidx.appcompat.app.AppCompatActivity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast relies on this layout generating ChecksAndPermissionsBinding.
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_checks_and_permissions);
        ChecksAndPermissionsBinding checksAndPermissionsBinding = (ChecksAndPermissionsBinding)binding;
        checksAndPermissionsBinding.setActivity(this);
        // Setting a lifecycle owner lets LiveData used in the layout refresh the views.
        checksAndPermissionsBinding.setLifecycleOwner(this);
        ((ChecksViewModel)this.viewModelLazy.getValue()).viewState.observe(this, new ChecksObserver<>(this));
    }

    public final void onMenuClicked(View view) {
        LayoutInflater layoutInflater = LayoutInflater.from(view.getContext());
        // Inflated with no parent because the popup window hosts it.
        View optionsMenu = layoutInflater.inflate(R.layout.view_popup_options_menu, null);
        optionsMenu.findViewById(R.id.tv_logout).setOnClickListener(new ChecksAndPermissionsActivity$OptionsMenuClickListener(0, this));
        optionsMenu.findViewById(R.id.tv_help).setOnClickListener(new ChecksAndPermissionsActivity$OptionsMenuClickListener(1, this));
        // -2 is WRAP_CONTENT for both width and height.
        final PopupWindow popupWindow = new PopupWindow(optionsMenu, -2, -2);
        popupWindow.setOutsideTouchable(true);
        // Focusable together with outside-touchable lets an outside tap or back press dismiss the
        // popup.
        popupWindow.setFocusable(true);
        // A y offset of minus the anchor's height puts the popup's top level with the anchor's
        // top, covering the menu button rather than hanging below it.
        popupWindow.showAsDropDown(view, 0, -view.getHeight());
    }
}
