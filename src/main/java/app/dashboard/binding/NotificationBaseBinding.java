/*
 * Declares a notification card binding that holds one MenuAction. A subclass sets it through
 * setNotification, and getNotification reads it back. inflate builds the concrete binding
 * registered for the layout.
 */
package app.dashboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.menu.MenuAction;

public abstract class NotificationBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public abstract void setNotification(
                MenuAction notification);

    public NotificationBaseBinding(int localFieldCount, View rootView,
    Object notificationComponent
) {
// Reorders the arguments for ViewDataBinding, which takes the binding component, then the root
// view, then the number of observable local fields.
super(notificationComponent, rootView, localFieldCount);
            }

public MenuAction notificationModel;

    public MenuAction getNotification() {
        return notificationModel;
    }

    /** The sandbox's notification card (fragment_sandbox_notification, the app mapper's case 11). */
    public static NotificationBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valviren.R.layout.fragment_sandbox_notification, root, attachToRoot);
    }

}
