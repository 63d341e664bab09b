/*
 * Binds a lead card and a check box: the lead goes into the included LeadCardBinding, and the
 * check box shows the Boolean held in a MutableLiveData. setLead and setCheckedData each store
 * their input, set a dirty bit and request a rebind, and executeBindings reads only the parts
 * whose bits are set. The LiveData is registered as local field 0, so a new value reaches
 * onFieldChange and triggers another pass by itself. A new lead, by contrast, needs another
 * setLead call.
 */
package app.dashboard.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valviren.mpp.domain.lorbenor.uimodels.DashboardLead;
import com.google.android.material.checkbox.MaterialCheckBox;

import actions.ActionListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.dashboard.databinding.LeadCardBinding;
import leads.LeadViewState;
import click.ClickCallback;
import ui.toggle.OnVoucherActionListener;

public final class LeadCheckBinding extends LeadBaseBinding implements OnVoucherActionListener {

    /**
     * Slot 2 of the mapBindings result receives the included lead card's binding.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(3);

    static {
        INCLUDES.setIncludes(0,
            new String[] {"component_lead"},
            new int[] {2},
            new int[] {app.events2.ReportLayouts.component_lead});
    }

    public final ActionListener checkListener;

    /**
     * Bit 1 is checked data, bit 2 is lead and bit 4 is a full refresh. The constructor's
     * invalidateAll replaces this starting value with 4.
     */
    public long dirtyFlags = -1L;

    public final LeadCardBinding leadComponent;

    public final MaterialCheckBox checkBox;

    public final ClickCallback clickHandler;

    public LeadCheckBinding(View root) {
        this(root,
                mapBindings(null, root, 3, INCLUDES, null)
        );
    }

    private LeadCheckBinding(View root,
            Object[] bindings) {
        super(1, root, null);
        // Handed to the check box in executeBindings as its attribute-change listener for the
        // checked state.
        checkListener = new ActionListener(this, 24);

        this.leadComponent = (LeadCardBinding) bindings[2];
        if (this.leadComponent != null) {
            setContainedBinding(this.leadComponent);
        }

        ((LinearLayout) bindings[0]).setTag(null);
        // Slot 1 holds the check box. Clearing its tag stops the layout's binding tag from being
        // read again.
        this.checkBox = (MaterialCheckBox) bindings[1];
        this.checkBox.setTag(null);
        setRootTag(root);
        // listeners
        clickHandler = new ClickCallback(this, 1);
        // Leaves only the full-refresh bit set, so the first pass installs listeners and reads
        // both inputs.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        leadComponent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onAction(int sourceId, View view) {
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids other than the two handled here return false, telling the caller the variable was
        // not taken.
        if (43 == variableId) {
            setCheckedData((MutableLiveData) variable);
        }
        else if (101 == variableId) {
            setLead((LeadViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults to false, so a null LiveData leaves the box unchecked.
        boolean checkedDataJavaLangObjectNullCheckedDataCheckedDataGetValue = false;
        DashboardLead leadLead = null;
        LiveData checkedData = this.checkedLiveData;
        LeadViewState lead = this.leadViewModel;
        Boolean checkedDataCheckedDataGetValue = null;
        // 0x5 is checked data or full refresh.
        if ((dirtyFlags & 0x5L) != 0) {

                if (checkedData != null) {
                    // read checkedData.value
                    checkedDataCheckedDataGetValue = (Boolean) checkedData.getValue();
                }
                // safeUnbox turns a null Boolean into false. For example, a LiveData holding null
                // gives an unchecked box rather than a NullPointerException.
                checkedDataJavaLangObjectNullCheckedDataCheckedDataGetValue = ViewDataBinding.safeUnbox(checkedDataCheckedDataGetValue);
        }
        // 0x6 is lead or full refresh. A null LeadViewState sends null to the card.
        if ((dirtyFlags & 0x6L) != 0) {

                if (lead != null) {
                    // read lead.lead
                    leadLead = lead.lead;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.leadComponent.setLead(leadLead);
        }
        // Only invalidateAll sets bit 4, so the click and check listeners are installed once per
        // full refresh rather than on every data change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.leadComponent.setClickListener(clickHandler);
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checkedDataJavaLangObjectNullCheckedDataCheckedDataGetValue);
        }
        // Lets the included card apply the lead just handed to it within this same pass.
        executeBindingsOn(leadComponent);
    }

    @Override
    public final void setCheckedData(MutableLiveData checkedData) {
        // Moving the registration first stops observing the old LiveData and starts observing the
        // new one under local field 0. Passing null just removes the observer.
        updateLiveDataRegistration(0, checkedData);
                this.checkedLiveData = checkedData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        requestRebind();
    }

    @Override
    public final void setLead(LeadViewState lead) {
        this.leadViewModel = lead;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (leadComponent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Resets to the full-refresh bit and also invalidates the included card, so both
                // redraw on the next pass.
                dirtyFlags = 0x4L;
        }
        leadComponent.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 : {
                    // fieldId 0 is a new value in the observed LiveData. It sets bit 1, so only
                    // the check box is refreshed.
                    if (fieldId == 0) {
                        synchronized(this) {
                        this.dirtyFlags |= 0x1L;
                        }
                        return true;
                    }
                    return false;
                }
            }
        return false;
    }
}
