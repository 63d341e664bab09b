/*
 * Passes one MenuAction into an included info card. setNotification stores it, sets bit 1 and
 * requests a rebind. executeBindings hands the stored value to the card when bit 1 or the
 * full-refresh bit 2 is set, then runs the card's own pending bindings. No LiveData is observed,
 * so the card changes only through setNotification or invalidateAll.
 */
package app.dashboard.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.dashboard.databinding.InfoCardBindingImpl;
import app.events2.ReportLayouts;
import app.menu.MenuAction;

public final class NotificationBinding extends NotificationBaseBinding {

    /**
     * Slot 1 of the mapBindings result receives the included card's binding, and slot 0 is the
     * LinearLayout root.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(2);

    static {
        INCLUDES.setIncludes(0,
            new String[] {"component_notification"},
            new int[] {1},
            new int[] {ReportLayouts.component_notification});
    }

    public long dirtyFlags = -1L;

    public final InfoCardBindingImpl notificationComponent;

    public NotificationBinding(View rootView) {
        this(rootView,
                mapBindings(null, rootView, 2, INCLUDES, null)
        );
    }

    private NotificationBinding(View rootView,
            Object[] bindings) {
        // Declares zero observable local fields, which matches onFieldChange returning false for
        // every call.
        super(0, rootView, null);

        // The card's binding was created by mapBindings from the include listed in INCLUDES.
        this.notificationComponent = (InfoCardBindingImpl) bindings[1];
        if (this.notificationComponent != null) {
            setContainedBinding(this.notificationComponent);
        }

        ((LinearLayout) bindings[0]).setTag(null);

        setRootTag(rootView);
        // Sets only bit 2, so the first pass sends the current model to the card, or null if none
        // has been set.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        notificationComponent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (97 == variableId) {
            setNotification((MenuAction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MenuAction notification = this.notificationModel;
        // 0x3 is bit 1 from setNotification or bit 2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            this.notificationComponent.setImageItem(notification);
        }
        executeBindingsOn(notificationComponent);
    }

    @Override
    public final void setNotification(MenuAction notification) {
                this.notificationModel = notification;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work still waiting in the included card also counts as pending.
        if (notificationComponent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Invalidating the card as well makes it redraw everything in the same pass.
        notificationComponent.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
