/*
 * Function0 whose mode picks one of three jobs for a ListeningTemplateFragment. Mode 0 submits the
 * current answer as a timeout, mode 1 returns the fragment's resolveViewModel result, and every
 * other mode builds a PaymentViewModelFactory for the view model's item id.
 */
package app.listening;

import app.exam.model2.TimeoutType;
import app.feature.list.PaymentViewModelFactory;
import app.templates.BaseTemplateFragment;

import com.valviren.features.languagetest.templates.listening.ListeningTemplateFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListeningTemplateLambda implements Function0 {
    public final int mode;
    public final ListeningTemplateFragment fragment;
    public ListeningTemplateLambda(ListeningTemplateFragment listeningfragment, int i) {
        this.mode = i;
        this.fragment = listeningfragment;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                ListeningTemplateViewModel viewModel = this.fragment.getViewModel();

                String requireValue = viewModel.answerStore.requireValue();

                // A null answer is treated as empty, so the length check below cannot throw.
                if (requireValue == null) {
                    requireValue = "";
                }
                // An empty answer is reported as ITEM_TIMEOUT_WITHOUT_RESPONSE. Any text, for
                // example "ab", is reported as ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE.
                TimeoutType timeoutType = requireValue.length() == 0 ? TimeoutType.ITEM_TIMEOUT_WITHOUT_RESPONSE : TimeoutType.ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE;

                viewModel.submitAnswer(requireValue, timeoutType);
                return Unit.a;
            }
            case 1:
                return this.fragment.resolveViewModel();
            default: {
                ListeningTemplateFragment fragment = this.fragment;
                // The view model is read through the BaseTemplateFragment accessor and cast, not
                // through getViewModel used in mode 0.
                ListeningTemplateViewModel viewModel2 = (ListeningTemplateViewModel) ((BaseTemplateFragment) fragment).getViewModel();
                return new PaymentViewModelFactory(fragment, viewModel2.getItemId());
            }
        }

    }



}
