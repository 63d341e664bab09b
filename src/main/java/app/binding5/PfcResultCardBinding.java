/*
 * Declares a card binding with an action button, an icon and six MaterialTextViews (title,
 * subtitle, primary, secondary, tertiary, footer), driven by a RulesPresenter passed to setState.
 */
package app.binding5;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.talvenex.rules.RulesPresenter;

public abstract class PfcResultCardBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public RulesPresenter state;

    public final MaterialButton action;

    public final AppCompatImageView icon;

    public final MaterialTextView title;

    public final MaterialTextView subtitle;

    public final MaterialTextView primary;

    public final MaterialTextView secondary;

    public final MaterialTextView tertiary;

    public final MaterialTextView footer;

    public PfcResultCardBinding(DataBindingComponent component, View root, MaterialButton action, AppCompatImageView icon, MaterialTextView title, MaterialTextView subtitle, MaterialTextView primary, MaterialTextView secondary, MaterialTextView tertiary, MaterialTextView footer)
    {
        // 0 observed local fields at this level.
        super(component, root, 0);
        this.action = action;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.footer = footer;
    }

    public abstract void setState(RulesPresenter state);
}
