/*
 * Observer body shared by both sources of the submit-enabled mediator. Whichever source changes,
 * it reads the other source's current value from the view model. It then sets the result to true
 * only when the completed mask equals fullMask for the component count.
 */
package app.leadform;

import androidx.lifecycle.MediatorLiveData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FormCompletionObserver implements Function1 {
    public final int kind;
    public final LeadFormViewModel viewModel;
    /**
     * The view model passes the same mediator to both instances, so both write one flag.
     */
    public final MediatorLiveData result;

    public FormCompletionObserver(LeadFormViewModel viewModel, MediatorLiveData result, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.result = result;
    }

    // Kind 0 receives the completed mask, any other kind receives the component list;
    // both publish whether every component has its bit set.
    @Override
    public final Object invoke(Object value) {
        if (this.kind != 0) {
            // -1 stands for a missing list. When the size is not above zero, nothing is published,
            // and the mediator keeps its previous value.
            int size = -1;
            List list = (List) value;
            Integer mask = (Integer) this.viewModel.completedMask.getValue();
            if (list != null) {
                size = list.size();
            }
            if (size > 0) {
                int fullMask = LeadFormViewModel.fullMask(size);
                MediatorLiveData target = this.result;
                boolean complete = false;
                // With three components fullMask is 7: a mask of 5 (bits 0 and 2) gives false, 7
                // gives true, and a null mask gives false.
                if (mask != null && mask.intValue() == fullMask) {
                    complete = true;
                }
                target.setValue(Boolean.valueOf(complete));
            }
        } else {
            Integer mask = (Integer) value;
            List components = (List) this.viewModel.leadFormFlow.getValue();
            // Same rule as the other branch, but here the list is read from the view model instead
            // of arriving as the value.
            int size = components != null ? components.size() : -1;
            if (size > 0) {
                int fullMask = LeadFormViewModel.fullMask(size);
                MediatorLiveData target = this.result;
                target.setValue(Boolean.valueOf(mask != null && mask.intValue() == fullMask));
            }
        }
        return Unit.INSTANCE;
    }
}
