/*
 * Declares a binding for a card that includes a text panel and holds one RedirectCardState.
 * Subclasses implement setItem to store it in itemModel, and getItem reads it back. inflate builds
 * the concrete binding registered for the layout.
 */
package app.dashboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dashboard.databinding.TextPanelBinding;
import redirect.RedirectCardState;

public abstract class ItemBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public abstract void setItem(
                RedirectCardState item);

    public ItemBaseBinding(DataBindingComponent containerView,
        View rootView,
    TextPanelBinding itemComponent
) {
// Reserves one observable local field slot for the subclass.
super(containerView, rootView, 1);

        this.itemComponent = itemComponent;
            }
    public final TextPanelBinding itemComponent;

public RedirectCardState itemModel;

    /**
     * Returns null until a subclass's setItem has stored a value.
     */
    public RedirectCardState getItem() {
        return itemModel;
    }

    /** The sandbox's redirect card (fragment_sandbox_redirectcard_section, the app mapper's case 12). */
    public static ItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valviren.R.layout.fragment_sandbox_redirectcard_section, root, attachToRoot);
    }

}
