package app.dashboard.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.menu.MenuAction;

/**
 * Base for a layout whose included component shows a MenuAction.
 */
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
// The last argument is passed to the superclass unchanged.
super(notificationComponent, rootView, localFieldCount);
            }

public MenuAction notificationModel;

}
