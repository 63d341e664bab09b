package app.leadform;

import androidx.lifecycle.B0_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.a0_2;

import app.di.AppModules;
import assessment.FunctionObserver;

import com.valviren.mpp.domain.lorbenor.interactors.LeadFormInteractor;

/**
 * Holds lead form state; the mask, texts and forms state survive process death through
 * SavedStateHandle.
 */
public final class LeadFormViewModel extends ViewModel {

    public final MutableLiveData buttonText;

    public final MutableLiveData completedMask;

    public final a0_2 firstSection;

    public final MutableLiveData formEvent;

    public final MutableLiveData formsState;

    public final a0_2 isSubmitEnabled;

    public final androidx.lifecycle.l_2 leadFormFlow;

    public final String leadId;

    public final LeadFormInteractor leadFormInteractor;

    public final SavedStateHandle savedState;

    public final a0_2 secondSection;

    public final MutableLiveData titleText;

    public static final LeadFormViewModelCompanion Companion = new LeadFormViewModelCompanion();
    private static final String KEY_FORMS = "FORMS_STATE_KEY";
    private static final String KEY_BUTTON_TEXT = "BUTTON_TEXT_KEY";
    private static final String KEY_TITLE_TEXT = "TITLE_TEXT_KEY";
    private static final String KEY_COMPLETED = "COMPLETED_KEY";

    public LeadFormViewModel(SavedStateHandle savedState, LeadFormInteractor leadFormInteractor) {
        this.savedState = savedState;
        this.leadFormInteractor = leadFormInteractor;
        this.formsState = savedState.c(KEY_FORMS, false, null);
        String str = (String) savedState.b("leadId");
        // A missing leadId becomes an empty string.
        this.leadId = str == null ? "" : str;
        this.firstSection = B0_2.k(this.formsState, new AppModules(12));
        this.secondSection = B0_2.k(this.formsState, new AppModules(13));
        this.formEvent = new MutableLiveData();
        this.leadFormFlow = B0_2.j(null, new LeadFormCoroutine(this, null), 3);
        this.buttonText = savedState.c(KEY_BUTTON_TEXT, false, null);
        this.titleText = savedState.c(KEY_TITLE_TEXT, false, null);
        // The completed mask is seeded with 0 so that markCompleted and the observers see no
        // completed components at first.
        this.completedMask = savedState.c(KEY_COMPLETED, true, 0);
        // Starts false and is recomputed from two sources: the mask and the component list.
        a0_2 submitEnabled = new a0_2();
        submitEnabled.l(Boolean.FALSE);
        FormCompletionObserver maskObserver = new FormCompletionObserver(this, submitEnabled, 0);
        submitEnabled.m(this.completedMask, new FunctionObserver(1, maskObserver));
        FormCompletionObserver listObserver = new FormCompletionObserver(this, submitEnabled, 1);
        submitEnabled.m(this.leadFormFlow, new FunctionObserver(1, listObserver));
        this.isSubmitEnabled = submitEnabled;
    }

    // Mask with one bit set for each of the first count components.
    public static int fullMask(int count) {
        int mask = 0;
        Zq.i_2 iterator = Gs.l_2.V(0, count).iterator();
        while (iterator.c) {
            mask += 1 << iterator.a();
        }
        return Math.min(mask, Integer.MAX_VALUE);
    }

    /**
     * ORs the flag into the current mask, so a bit, once set, is never cleared here. A null mask
     * counts as 0.
     */
    public final void markCompleted(int flag) {
        LiveData completed = this.completedMask;
        Integer current = (Integer) completed.getValue();
        completed.j(flag | (current != null ? current.intValue() : 0));
    }
}
