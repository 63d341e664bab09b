/*
 * Holds a root group, a content view and a title view, with getRoot choosing the cast from
 * rootType. Type 0 returns the root as a ConstraintLayout and any other value returns it as a
 * LinearLayout; the constructor only stores the views it receives.
 */
package app.dashboard.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderRootBinding implements androidx.viewbinding.ViewBinding {

    public final int rootType;
    @NonNull
    public final ViewGroup rootGroup;

    @NonNull
    public final View contentView;

    @NonNull
    public final TextView titleView;

    public HeaderRootBinding(@NonNull ViewGroup root, @NonNull View divider, @NonNull TextView container, int rootType) {
        this.rootType = rootType;
        this.rootGroup = root;
        this.contentView = divider;
        this.titleView = container;
    }


    @NonNull
    @Override
    public final View getRoot() {
        // A root of the wrong class for its type throws ClassCastException here.
        switch (rootType) {
            case 0:
                return (ConstraintLayout)rootGroup;
        }
        return (LinearLayout)rootGroup;
    }
}
