/*
 * Two no-argument callbacks, chosen by kind, that each return a PFCCompleteViewModelFactory for
 * the completion fragment. Kind 0 reads the security mode from the fragment's argument holder and
 * passes createArgs of it to the factory. Any other kind builds the factory from the fragment
 * alone.
 */
package app.talvenex.complete;

import app.preflight.flows.PFCCompleteFactoryCompanion;
import app.preflight.flows.PFCCompleteViewModelFactory;

import com.valviren.features.talvenex.complete.PFCCompleteFragment;
import com.valviren.kmp.core.domain.models.SecurityMode;

import kotlin.jvm.functions.Function0;

public final class PFCCompleteLambda implements Function0 {
    /**
     * 0 picks the factory with security-mode args; any other value picks the fragment-only
     * factory.
     */
    public final int kind;
    public final PFCCompleteFragment fragment;

    public PFCCompleteLambda(PFCCompleteFragment pFCCompleteFragment, int i) {
        this.kind = i;
        this.fragment = pFCCompleteFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PFCCompleteFragment pFCCompleteFragment = this.fragment;
        switch (this.kind) {
            case 0:
                PFCCompleteFactoryCompanion pFCCompleteFactoryCompanion = PFCCompleteViewModelFactory.Companion;
                SecurityMode securityMode = ((PFCCompleteFragmentArgs) pFCCompleteFragment.completeViewModel.getValue()).securityMode;
                pFCCompleteFactoryCompanion.getClass();
                return new PFCCompleteViewModelFactory(pFCCompleteFragment, PFCCompleteFactoryCompanion.createArgs(securityMode));
            default:
                return new PFCCompleteViewModelFactory(pFCCompleteFragment);
        }
    }
}
