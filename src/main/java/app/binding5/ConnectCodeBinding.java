/*
 * Declares the binding for a dialog layout with a root FrameLayout, a message text and two
 * controls named previous and next, all driven by one ConnectCodeDialog passed to setState.
 */
package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.preflight.ConnectCodeDialog;

public abstract class ConnectCodeBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public ConnectCodeDialog state;

    public final MaterialButton previous;

    public final AppCompatTextView next;

    public final FrameLayout container;

    public final AppCompatTextView messageText;

    public ConnectCodeBinding(DataBindingComponent component, View root, MaterialButton previous, AppCompatTextView next, FrameLayout container, AppCompatTextView messageText)
    {
        // 0 observed local fields: the dialog is read directly, not observed.
        super(component, root, 0);
        this.previous = previous;
        this.next = next;
        this.container = container;
        this.messageText = messageText;
    }

    public abstract void setState(ConnectCodeDialog state);
}
