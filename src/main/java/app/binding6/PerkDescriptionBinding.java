/*
 * Abstract binding for one perk description row: an action button, a description text and a
 * divider view, plus a click listener that subclasses set through setOnPerkClickListener. No
 * observed fields are registered.
 */
package app.binding6;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class PerkDescriptionBinding extends androidx.databinding.ViewDataBinding {
    public final MaterialButton actionPerk;
    public final MaterialTextView descriptionPerk;
    public final View dividerPerk;

    public View.OnClickListener onPerkClickListener;

    public static final int DEFAULT_INCLUDE_ID;

    /**
     * Order is action button, description, divider; the divider is typed only as View.
     */
    public PerkDescriptionBinding(final androidx.databinding.DataBindingComponent f_2, final View view, final MaterialButton actionPerk, final MaterialTextView descriptionPerk, final View dividerPerk) {
        super(f_2, view, 0);
        this.actionPerk = actionPerk;
        this.descriptionPerk = descriptionPerk;
        this.dividerPerk = dividerPerk;
    }

    public abstract void setOnPerkClickListener(View.OnClickListener onPerkListener);

    static {
        DEFAULT_INCLUDE_ID = 0;
    }
}
