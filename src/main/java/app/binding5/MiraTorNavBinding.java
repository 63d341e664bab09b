/*
 * Declares the binding for the open container layout: a ConstraintLayout root and an openNav icon,
 * with a click listener as its single input. inflate builds the tree through DataBindingUtil and
 * returns the binding registered for that layout.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valviren.R;

public abstract class MiraTorNavBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public View.OnClickListener clickListener;

    public final AppCompatImageView openNav;

    public final ConstraintLayout rootLayout;

    public MiraTorNavBinding(DataBindingComponent component, View root, AppCompatImageView openNav, ConstraintLayout rootLayout)
    {
        // 0 observed local fields: the listener is a plain value, not observed.
        super(component, root, 0);
        this.openNav = openNav;
        this.rootLayout = rootLayout;
    }

    public abstract void setClickListener(View.OnClickListener listener);

    /** The open container's layout, bound by the mapper that maps it (the generated base class's inflate). */
    public static MiraTorNavBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_pfc_container_open, root, attachToRoot);
    }
}
