/*
 * Declares the binding type for a layout whose one exposed view is a ComposeView, kept in a final
 * field; inflate builds an instance through DataBindingUtil, which selects the concrete subclass
 * for the layout.
 */
package app.dashboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeViewBinding extends ViewDataBinding
{
    public static final int UNSET_INDEX = 0;
    @NonNull
    public final ComposeView composeView;
    
    public ComposeViewBinding(final DataBindingComponent dataBindingComponent, final View view, final ComposeView composeView) {
        // Passes zero as the count of observed fields, so this binding tracks no observable
        // values.
        super(dataBindingComponent, view, 0);
        this.composeView = composeView;
    }

    /** The sandbox's report details components (fragment_sandbox_report_details_navigation, the app mapper's case 13). */
    public static ComposeViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valviren.R.layout.fragment_sandbox_report_details_navigation, root, attachToRoot);
    }
}
