/*
 * Holds the lead form screen state: saved-state live data for the forms state, button and title
 * texts and a completion bitmask, plus the component list loaded by a coroutine. Each component
 * owns one bit of the mask, and markCompleted ORs bits in. A mediator recomputes whether submit is
 * enabled whenever the mask or the list changes.
 */
package app.leadform;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import assessment.FunctionObserver;

import com.valviren.mpp.domain.lorbenor.interactors.LeadFormInteractor;

public final class LeadFormViewModel extends ViewModel {

    public final MutableLiveData buttonText;

    /**
     * Bit i set means component i counts as complete; it is stored in saved state under
     * COMPLETED_KEY and starts at 0 when nothing is saved.
     */
    public final MutableLiveData completedMask;

    public final LiveData firstSection;

    public final MutableLiveData formEvent;

    public final MutableLiveData formsState;

    public final MediatorLiveData isSubmitEnabled;

    /**
     * Built by loadForm from this view model; its size gives the component count for the full
     * mask.
     */
    public final LiveData<java.util.List<app.talbefen.FormItem>> leadFormFlow;

    public final String leadId;

    public final LeadFormInteractor leadFormInteractor;

    public final SavedStateHandle savedState;

    public final LiveData secondSection;

    public final MutableLiveData titleText;

    public static final LeadFormViewModelCompanion Companion = new LeadFormViewModelCompanion();
    private static final String KEY_FORMS = "FORMS_STATE_KEY";
    private static final String KEY_BUTTON_TEXT = "BUTTON_TEXT_KEY";
    private static final String KEY_TITLE_TEXT = "TITLE_TEXT_KEY";
    private static final String KEY_COMPLETED = "COMPLETED_KEY";

    /**
     * OR of every bit passed to markCompleted and every value read back; this class never clears
     * it.
     */
    private int postedMask;

    public LeadFormViewModel(SavedStateHandle savedState, LeadFormInteractor leadFormInteractor) {
        this.savedState = savedState;
        this.leadFormInteractor = leadFormInteractor;
        this.formsState = savedState.getLiveData(KEY_FORMS);
        // A missing leadId in saved state becomes the empty string rather than null.
        String str = (String) savedState.get("leadId");
        this.leadId = str == null ? "" : str;
        this.firstSection = Transformations.map(this.formsState, new FormSectionIndex());
        this.secondSection = Transformations.map(this.formsState, new FormSending());
        this.formEvent = new MutableLiveData();
        // Created before the mediator below, which adds it as a source.
        this.leadFormFlow = LoadFormCoroutineKt.loadForm(this);
        this.buttonText = savedState.getLiveData(KEY_BUTTON_TEXT);
        this.titleText = savedState.getLiveData(KEY_TITLE_TEXT);
        this.completedMask = savedState.getLiveData(KEY_COMPLETED, 0);
        MediatorLiveData submitEnabled = new MediatorLiveData();
        // Starts false and is replaced only once a source delivers a non-empty list.
        submitEnabled.setValue(Boolean.FALSE);
        FormCompletionObserver maskObserver = new FormCompletionObserver(this, submitEnabled, 0);
        // Each observer reads the other source's current value, so whichever source changes last
        // decides the result.
        submitEnabled.addSource(this.completedMask, new FunctionObserver(1, maskObserver));
        FormCompletionObserver listObserver = new FormCompletionObserver(this, submitEnabled, 1);
        submitEnabled.addSource(this.leadFormFlow, new FunctionObserver(1, listObserver));
        this.isSubmitEnabled = submitEnabled;
    }

    // Mask with one bit set for each of the first count components.
    public static int fullMask(int count) {
        // For count 3 the loop adds 1, 2 and 4, giving 7; a count of 0 or less gives 0.
        int mask = 0;
        java.util.Iterator<Integer> iterator = kotlin.ranges.RangesKt.until(0, count).iterator();
        while (iterator.hasNext()) {
            mask += 1 << iterator.next();
        }
        return Math.min(mask, Integer.MAX_VALUE);
    }

    /**
     * Example: with postedMask 1, a current value of 1 and flag 4, the posted mask becomes 5. Bits
     * already set stay set, since OR never clears them.
     */
    public final void markCompleted(int flag) {
        MutableLiveData completed = this.completedMask;
        Integer current = (Integer) completed.getValue();
        // The form is built off the main thread, where the value does not hold the bits posted
        // before and postValue keeps only the last one: the bits posted so far are kept here.
        postedMask |= flag | (current != null ? current.intValue() : 0);
        completed.postValue(postedMask);
    }
}
