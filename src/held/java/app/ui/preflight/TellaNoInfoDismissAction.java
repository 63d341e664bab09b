/*
 * Action bound to a TellaNoInfoDialogFragment whose kind picks between opening an exam-mode
 * PreflightFlow and dismissing the fragment; TellaNoInfoContent creates the kind-1 dismissing
 * variant.
 */
package app.ui.preflight;

import com.valviren.features.talvenex.dialogs.TellaNoInfoDialogFragment;
import com.valviren.kmp.core.domain.models.SecurityMode;

import flows.PreflightFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TellaNoInfoDismissAction implements Function0 {
    public final int kind;
    public final TellaNoInfoDialogFragment view;

    public TellaNoInfoDismissAction(TellaNoInfoDialogFragment tellaNoInfoDialogFragment, int i) {
        this.kind = i;
        this.view = tellaNoInfoDialogFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new PreflightFlow(this.view, PreflightFlow.Companion.createArguments(SecurityMode.EXAM));
            default:
                // Any kind other than 0 only dismisses and returns Unit, giving callers nothing to
                // use.
                this.view.dismiss();
                return Unit.INSTANCE;
        }
    }
}
