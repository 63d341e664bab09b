/*
 * Two composable bodies for a TellaNoFragment, chosen by variant. Any variant other than 0 wraps
 * content in ButtonBindings.bindAll, using a state from ComposeStateProvider and a composable
 * lambda whose body is a new variant-0 instance. Variant 0 reads the fragment's permissionGranted
 * as state and, only while it is true, shows ScanScreenKt.scanScreen with a remembered
 * TellaNoLambda and the fragment's view model. Both bodies bypass their work through
 * skipToGroupEnd when the flags and the composer allow it.
 */
package app.sytarel.ui;

import app.compose.Composer;
import app.compose.ComposeEmpty;
import app.compose.ComposableLambdas;
import app.compose.ComposeStateProvider;
import app.compose.ComposerUtils;
import app.ui.bindings.ButtonBindings;

import com.valviren.tellano.ui.TellaNoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TellaNoContent2 implements Function2 {
    public final int variant;
    public final TellaNoFragment fragment;

    public TellaNoContent2(TellaNoFragment tellaNoFragment, int variant) {
        this.variant = variant;
        this.fragment = tellaNoFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // The low two bits of the second argument are change flags. When they equal 2 and
                // the composer is skipping, the body is bypassed. For example 6 & 3 = 2 can skip,
                // while 3 & 3 = 3 always runs.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.skipping()) {
                    TellaNoFragment tellaNoFragment = this.fragment;
                    // When permissionGranted is false, nothing is emitted and Unit is returned.
                    if (((Boolean) ComposerUtils.collectState(tellaNoFragment.permissionGranted, composer).getValue()).booleanValue()) {
                        composer.startReplaceableGroup(-1972840582);
                        boolean changed = composer.changed(tellaNoFragment);
                        Object rememberedValue = composer.rememberedValue();
                        // A new TellaNoLambda with variant 3 is built only when the composer
                        // reports the fragment changed or nothing is stored yet (ComposeEmpty).
                        // Otherwise the stored callback is reused across recompositions.
                        if (changed || rememberedValue == ComposeEmpty.INSTANCE) {
                            rememberedValue = new TellaNoLambda(tellaNoFragment, 3);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        // This closes the group opened by startReplaceableGroup, so both calls
                        // must stay paired around the remember step.
                        composer.endGroup(false);
                        ScanScreenKt.scanScreen((Function0) rememberedValue, (TellaNoViewModel) tellaNoFragment.tellaNoViewModel$delegate.getValue(), composer, 0);
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.skipping()) {
                    TellaNoFragment tellaNoFragment2 = this.fragment;
                    // A fresh variant-0 instance is built as the inner content on every call that
                    // is not skipped.
                    ButtonBindings.bindAll(ComposeStateProvider.provide(composer2), ComposableLambdas.composableLambda(composer2, -947071241, new TellaNoContent2(tellaNoFragment2, 0)), composer2, 48);
                    return Unit.INSTANCE;
                }
                composer2.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
