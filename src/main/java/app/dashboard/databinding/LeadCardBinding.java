/*
 * Abstract base that holds the four views a lead card exposes and its two bound variables, a
 * DashboardLead and a click listener. Subclasses implement setLead and setClickListener to store
 * the value and schedule a rebind. LeadCardBindingImpl supplies the views from its mapped
 * bindings.
 */
package app.dashboard.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.valviren.mpp.domain.lorbenor.uimodels.DashboardLead;

public abstract class LeadCardBinding extends androidx.databinding.ViewDataBinding {

    public final AppCompatImageView logo;
    public final AppCompatImageView image;
    public final AppCompatTextView info;
    public final AppCompatTextView product;
    public final static int DATA_VERSION = 0;
    public DashboardLead lead;
    public View.OnClickListener listener;

    public LeadCardBinding(androidx.databinding.DataBindingComponent component, View root, AppCompatImageView logo, AppCompatImageView image, AppCompatTextView info, AppCompatTextView product) {
        super(component, root, DATA_VERSION);
        this.logo = logo;
        this.image = image;
        this.info = info;
        this.product = product;
    }

    public abstract void setLead(DashboardLead lead);

    public abstract void setClickListener(View.OnClickListener listener);

}
