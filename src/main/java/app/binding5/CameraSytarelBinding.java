/*
 * Holds the ten bound views of the camera screen and the CameraSytarelViewModel that a subclass's
 * setState keeps in mState. The constructor takes its views in a fixed order and declares five
 * observed fields to ViewDataBinding. inflate builds the concrete binding from
 * fragment_camera_sytarel through DataBindingUtil.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.valviren.features.talvenex.view.CameraSytarelSubTitleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.camera.CameraSytarelViewModel;
import com.valviren.R;

/**
 * Base for the camera sytarel screen: holds the bound views and a CameraSytarelViewModel
 * that subclasses bind.
 */
public abstract class CameraSytarelBinding extends ViewDataBinding {

    public static final int sIncludesIndex = 0;
    public final MaterialButton actionButton;
    public final ConstraintLayout contentLayout;
    public final View dividerView;
    public final AppCompatImageView helpIcon;
    public final AppCompatImageView closeIcon;
    public final FragmentContainerView fragmentContainer;
    public final CameraSytarelSubTitleView subtitleView;
    public final AppCompatTextView subtitleText;
    public final AppCompatImageView statusIcon;
    public final MaterialTextView titleText;
    public CameraSytarelViewModel mState;

    /**
     * Views arrive in a different order from the field declarations. The first, second and third
     * image views become statusIcon, helpIcon and closeIcon, and the trailing plain View becomes
     * dividerView. All three icons share a type, so swapping those arguments gives no type error
     * and silently swaps the icons.
     */
    public CameraSytarelBinding(DataBindingComponent bindingComponent, View view, AppCompatImageView appCompatImageView, MaterialTextView materialTextView, MaterialButton materialButton, AppCompatImageView appCompatImageView2, FragmentContainerView fragmentContainerView, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView3, ConstraintLayout constraintLayout, CameraSytarelSubTitleView cameraSytarelSubTitleView, View view2) {
        // The 5 is the number of observable fields ViewDataBinding keeps one observer slot for.
        super(bindingComponent, view, 5);
        this.statusIcon = appCompatImageView;
        this.titleText = materialTextView;
        this.actionButton = materialButton;
        this.helpIcon = appCompatImageView2;
        this.fragmentContainer = fragmentContainerView;
        this.subtitleText = appCompatTextView;
        this.closeIcon = appCompatImageView3;
        this.contentLayout = constraintLayout;
        this.subtitleView = cameraSytarelSubTitleView;
        this.dividerView = view2;
    }

    public abstract void setState(CameraSytarelViewModel cameraSytarelViewModel);

    /** The camera check's layout, bound by the mapper that maps it (the generated base class's inflate). */
    public static CameraSytarelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result type is inferred from the return, so the binding DataBindingUtil creates for
        // this layout must be a CameraSytarelBinding, or a ClassCastException follows. With
        // attachToRoot false, the view comes back unattached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_camera_sytarel, root, attachToRoot);
    }
}
