/*
 * Supplies a new PreflightFlow for a MicPermissionViaSettingsDialogFragment each time it is
 * invoked, with kind choosing how that flow is built.
 */
package app.ui.preflight;

import com.valviren.features.talvenex.dialogs.MicPermissionViaSettingsDialogFragment;
import com.valviren.kmp.core.domain.models.SecurityMode;

import flows.PreflightFlow;

import kotlin.jvm.functions.Function0;

public final class MicPermissionDialogProvider implements Function0 {
    public final int kind;
    public final MicPermissionViaSettingsDialogFragment view;

    public MicPermissionDialogProvider(MicPermissionViaSettingsDialogFragment micPermissionViaSettingsDialogFragment, int i) {
        this.kind = i;
        this.view = micPermissionViaSettingsDialogFragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 builds the flow with arguments made for SecurityMode.EXAM; any other kind passes
        // only the fragment, so the flow gets no such arguments.
        switch (this.kind) {
            case 0:
                return new PreflightFlow(this.view, PreflightFlow.Companion.createArguments(SecurityMode.EXAM));
            default:
                return new PreflightFlow(this.view);
        }
    }
}
