/*
 * Declares a lead card binding that holds two inputs: a MutableLiveData for the checked state and
 * a LeadViewState. A subclass sets each one, and each is read back through its getter.
 * LeadCheckBinding is the implementation, and inflate builds the concrete binding from the layout.
 */
package app.dashboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import leads.LeadViewState;

public abstract class LeadBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public abstract void setCheckedData(
                MutableLiveData checkedData);

    public abstract void setLead(
                LeadViewState lead);

    public LeadBaseBinding(int localFieldCount,
        View rootView,
    Object leadCheckBindingComponent
) {
// Reorders the arguments for ViewDataBinding: the third parameter becomes the binding component
// and the first becomes the number of observable local fields. LeadCheckBinding passes 1 and a
// null component.
super(leadCheckBindingComponent, rootView, localFieldCount);
            }
public MutableLiveData checkedLiveData;

public LeadViewState leadViewModel;

    public MutableLiveData getCheckedData() {
        return checkedLiveData;
    }

    public LeadViewState getLead() {
        return leadViewModel;
    }

    /** The sandbox's lead card with its check box (fragment_sandbox_lead, the app mapper's case 10). */
    public static LeadBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valviren.R.layout.fragment_sandbox_lead, root, attachToRoot);
    }

}
