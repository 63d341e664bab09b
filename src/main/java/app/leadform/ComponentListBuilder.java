/*
 * Coroutine body that turns the lead form data's component list into form items for the view
 * model. Each recognised component type goes through its own builder, which creates a view model
 * holding the component's position bit (1 << index), the shared completedMask and saved-state live
 * data keyed by field id. Each item pairs that view model with a layout id. Non-mandatory and info
 * components get their bit set at build time through markCompleted, so only mandatory inputs still
 * need completing. invoke makes a fresh copy with create and runs invokeSuspend, which returns the
 * list without suspending.
 */
package app.leadform;

import androidx.lifecycle.SavedStateHandle;

import app.databinding.generated.LayoutIds;
import app.talbefen.CheckBoxComponentViewModel;
import app.talbefen.ChoiceItem;
import app.talbefen.EmailComponentViewModel;
import app.talbefen.FormFieldType;
import app.talbefen.FormItem;
import app.talbefen.FreeFormComponentViewModel;
import app.talbefen.InfoComponentViewModel;
import app.talbefen.PhoneComponentViewModel;
import app.talbefen.TextItem;

import com.valviren.mpp.domain.lorbenor.models.FormComponentData;
import com.valviren.mpp.domain.lorbenor.models.formcomponents.InfoFormComponentData;
import com.valviren.mpp.domain.lorbenor.uimodels.formcomponents.CheckboxFormComponentData;
import com.valviren.mpp.domain.lorbenor.uimodels.formcomponents.EmailFormComponentData;
import com.valviren.mpp.domain.lorbenor.uimodels.formcomponents.FreeFormComponentData;
import com.valviren.mpp.domain.lorbenor.uimodels.formcomponents.LeadFormData;
import com.valviren.mpp.domain.lorbenor.uimodels.formcomponents.PhoneNumberFormComponentData;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ComponentListBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Form data whose component list invokeSuspend walks; create passes it on unchanged.
     */
    public final LeadFormData $leadFormData;
    /**
     * Owning view model; the builders read its completedMask and savedState and call its
     * markCompleted.
     */
    public final LeadFormViewModel this$0;

    public ComponentListBuilder(LeadFormData leadFormData, LeadFormViewModel leadFormViewModel, Continuation continuation) {
        // Arity 2 matches invoke, which takes the scope and the continuation.
        super(2, continuation);
        this.$leadFormData = leadFormData;
        this.this$0 = leadFormViewModel;
    }

    /**
     * Casts without checking, so a component of another type throws ClassCastException;
     * invokeSuspend calls it only after an instanceof check. The bit 1 << index is this
     * component's slot in the mask: index 3 gives 8. Java takes the shift distance mod 32, so bits
     * are distinct only for indexes 0 to 31.
     */
    public static final EmailComponentViewModel buildEmailComponent(FormComponentData formComponentData, LeadFormViewModel leadFormViewModel, int index) {
        EmailFormComponentData emailFormComponentData = (EmailFormComponentData) formComponentData;
        if (!emailFormComponentData.isMandatory()) {
            leadFormViewModel.markCompleted(1 << index);
        }
        // The error text prefixes the display text, so "Email" gives "Invalid Email". The input
        // live data lives in saved state under the field id plus ".input", for example
        // "email.input".
        return new EmailComponentViewModel(emailFormComponentData.getFieldId(), emailFormComponentData.getDisplayText(), "Invalid " + emailFormComponentData.getDisplayText(), emailFormComponentData.getPlaceholderText(), 1 << index, leadFormViewModel.completedMask, leadFormViewModel.savedState.getLiveData(String.format("%s.input", Arrays.copyOf(new Object[]{emailFormComponentData.getFieldId()}, 1))));
    }

    public static final PhoneComponentViewModel buildPhoneComponent(FormComponentData formComponentData, LeadFormViewModel leadFormViewModel, int index) {
        PhoneNumberFormComponentData phoneNumberFormComponentData = (PhoneNumberFormComponentData) formComponentData;
        if (!phoneNumberFormComponentData.isMandatory()) {
            leadFormViewModel.markCompleted(1 << index);
        }
        String fieldId = phoneNumberFormComponentData.getFieldId();
        String displayText = phoneNumberFormComponentData.getDisplayText();
        String errorText = "Invalid " + phoneNumberFormComponentData.getDisplayText();
        String placeholderText = phoneNumberFormComponentData.getPlaceholderText();
        // A second saved-state key, the field id plus ".code", holds the dial code; getLiveData
        // seeds it with the dial prefix only when nothing is saved under that key yet.
        String codeKey = String.format("%s.code", Arrays.copyOf(new Object[]{phoneNumberFormComponentData.getFieldId()}, 1));
        String dialPrefix = phoneNumberFormComponentData.getDialPrefix();
        SavedStateHandle savedStateHandle = leadFormViewModel.savedState;
        return new PhoneComponentViewModel(fieldId, displayText, errorText, placeholderText, 1 << index, leadFormViewModel.completedMask, savedStateHandle.getLiveData(codeKey, dialPrefix), savedStateHandle.getLiveData(String.format("%s.input", Arrays.copyOf(new Object[]{phoneNumberFormComponentData.getFieldId()}, 1))));
    }

    public static final FreeFormComponentViewModel buildFreeFormComponent(FormComponentData formComponentData, LeadFormViewModel leadFormViewModel, int index) {
        FreeFormComponentData freeFormComponentData = (FreeFormComponentData) formComponentData;
        if (!freeFormComponentData.isMandatory()) {
            leadFormViewModel.markCompleted(1 << index);
        }
        return new FreeFormComponentViewModel(freeFormComponentData.getFieldId(), freeFormComponentData.getDisplayText(), "Invalid " + freeFormComponentData.getDisplayText(), freeFormComponentData.getPlaceholderText(), 1 << index, leadFormViewModel.completedMask, leadFormViewModel.savedState.getLiveData(String.format("%s.input", Arrays.copyOf(new Object[]{freeFormComponentData.getFieldId()}, 1))));
    }

    /**
     * Same pattern as the other input builders but with no error or placeholder text; its value is
     * kept under the same ".input" key pattern.
     */
    public static final CheckBoxComponentViewModel buildCheckBoxComponent(FormComponentData formComponentData, LeadFormViewModel leadFormViewModel, int index) {
        CheckboxFormComponentData checkboxFormComponentData = (CheckboxFormComponentData) formComponentData;
        if (!checkboxFormComponentData.isMandatory()) {
            leadFormViewModel.markCompleted(1 << index);
        }
        return new CheckBoxComponentViewModel(checkboxFormComponentData.getFieldId(), checkboxFormComponentData.getDisplayText(), 1 << index, leadFormViewModel.completedMask, leadFormViewModel.savedState.getLiveData(String.format("%s.input", Arrays.copyOf(new Object[]{checkboxFormComponentData.getFieldId()}, 1))));
    }

    // Info components need no input, so they count as completed right away.
    public static final InfoComponentViewModel buildInfoComponent(FormComponentData formComponentData, LeadFormViewModel leadFormViewModel, int index) {
        InfoFormComponentData infoFormComponentData = (InfoFormComponentData) formComponentData;
        leadFormViewModel.markCompleted(1 << index);
        // The info view model takes only id and text, with no bit, mask or saved-state binding,
        // since its bit is already set above.
        return new InfoComponentViewModel(infoFormComponentData.getFieldId(), infoFormComponentData.getDisplayText());
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ComponentListBuilder(this.$leadFormData, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke runs on a new instance from create, so no state carries over between runs.
        return ((ComponentListBuilder) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the result passed in is a failure, before any component is built.
        ResultKt.throwOnFailure(result);
        Iterable iterable = this.$leadFormData.getComponentList();
        LeadFormViewModel leadFormViewModel = this.this$0;
        ArrayList arrayList = new ArrayList();
        int index = 0;
        // index counts every source component, skipped ones included, so each bit follows the
        // component's position in the data, not in the output list.
        for (Object item : iterable) {
            int next = index + 1;
            // index turns negative only after Integer.MAX_VALUE components; that case throws
            // instead of wrapping.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            FormComponentData formComponentData = (FormComponentData) item;
            FormFieldType formFieldType = FormFieldType.USER_FREEFORM;
            FormItem formItem = null;
            // Each input type becomes a ChoiceItem with its own layout, and an info component
            // becomes a TextItem.
            if (formComponentData instanceof EmailFormComponentData) {
                formItem = new ChoiceItem(buildEmailComponent(formComponentData, leadFormViewModel, index), LayoutIds.component_email);
            } else if (formComponentData instanceof PhoneNumberFormComponentData) {
                formItem = new ChoiceItem(buildPhoneComponent(formComponentData, leadFormViewModel, index), LayoutIds.component_phone_number);
            } else if (formComponentData instanceof FreeFormComponentData) {
                formItem = new ChoiceItem(buildFreeFormComponent(formComponentData, leadFormViewModel, index), LayoutIds.component_free_form);
            } else if (formComponentData instanceof CheckboxFormComponentData) {
                formItem = new ChoiceItem(buildCheckBoxComponent(formComponentData, leadFormViewModel, index), LayoutIds.component_check_box);
            } else if (formComponentData instanceof InfoFormComponentData) {
                formItem = new TextItem(buildInfoComponent(formComponentData, leadFormViewModel, index), LayoutIds.component_info);
            }
            // Components of any other type yield no item and set no bit.
            if (formItem != null) {
                arrayList.add(formItem);
            }
            index = next;
        }
        // Returned directly as the coroutine's result, holding items in source order.
        return arrayList;
    }
}
