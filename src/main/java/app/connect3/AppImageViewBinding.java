/*
 * Abstract binding for a layout with a single image view and a ConnectViewModel variable named
 * state, which concrete subclasses must assign through setState.
 */
package app.connect3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.connect.viewmodel.ConnectViewModel;

public abstract class AppImageViewBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final AppCompatImageView imageView;
    public ConnectViewModel state;

    public AppImageViewBinding(DataBindingComponent dataBindingComponent, View view, AppCompatImageView appCompatImageView) {
        // The 0 passed to the base constructor reserves no observable local fields, so nothing is
        // observed at this level.
        super(dataBindingComponent, view, 0);
        this.imageView = appCompatImageView;
    }

    public abstract void setState(ConnectViewModel imageButtonState);

    /** Inflates the full-screen connect layout, bound by ConnectFullscreenBinding, as the full-screen fragment calls it. */
    public static AppImageViewBinding inflate(final android.view.LayoutInflater inflater, final android.view.ViewGroup root, final boolean attachToRoot) {
        return new ConnectFullscreenBinding(inflater.inflate(com.valviren.R.layout.fragment_connect_full_screen, root, attachToRoot));
    }
}
