/*
 * Abstract binding for a layout with a title, an action button, a ComposeView, a subtitle and a
 * view flipper. It carries two variables, the ConnectFragment and a ConnectViewModel, which
 * concrete subclasses assign through setFragment and setConnectState.
 */
package app.connect3;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.connect2.ConnectViewModel;

import com.valviren.features.connect.ConnectFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ConnectFragmentBinding extends ViewDataBinding {


    public static final int DEFAULT_FLAGS = 0;
    public final MaterialButton actionButton;
    public final ComposeView composeView;
    public final AppCompatTextView subtitle;
    public final MaterialTextView title;
    public final ViewFlipper viewFlipper;
    public ConnectViewModel connectState;
    public ConnectFragment fragment;


    public ConnectFragmentBinding(DataBindingComponent dataBindingComponent, View view,
                                  MaterialTextView title, MaterialButton materialButton,
                                  ComposeView composeView, AppCompatTextView appCompatTextView,
                                  ViewFlipper viewFlipper) {
        // Three observable local fields are reserved, so a subclass can register up to three
        // LiveData or observables, in slots 0 to 2.
        super(dataBindingComponent, view, 3);
        this.title = title;
        this.actionButton = materialButton;
        this.composeView = composeView;
        this.subtitle = appCompatTextView;
        this.viewFlipper = viewFlipper;
    }

    public abstract void setFragment(ConnectFragment connectFragment);
    public abstract void setConnectState(ConnectViewModel connectViewModel);
}
