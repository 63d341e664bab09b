package app.dashboard.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import leads.LeadViewState;

/**
 * Base for a lead row bound to a checked-state MutableLiveData and a LeadViewState.
 */
public abstract class LeadBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public abstract void setCheckedData(
                MutableLiveData checkedData);

    public abstract void setLead(
                LeadViewState lead);

    /**
     * The last argument is passed to the superclass unchanged.
     */
    public LeadBaseBinding(int localFieldCount,
        View rootView,
    Object leadCheckBindingComponent
) {
super(leadCheckBindingComponent, rootView, localFieldCount);
            }
public MutableLiveData checkedLiveData;

public LeadViewState leadViewModel;

}
