/*
 * Builds the content of a TellaNoInfoDialogFragment in two layers chosen by kind. A kind other
 * than 0 passes the result of ComposeStateProvider.current and a remembered lambda created from a
 * kind-0 instance to ButtonBindings.provide; kind 0 remembers a kind-1 TellaNoInfoDismissAction,
 * which dismisses the fragment, and passes it to the fragment's ScanInfoContent.
 */
package app.ui.preflight;

import com.valviren.features.talvenex.dialogs.TellaNoInfoDialogFragment;

import bindings.ButtonBindings;

import theme.ComposeStateProvider;

import composable.ComposableLambdas;

import runtime.Composer;
import runtime.ComposeEmpty;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TellaNoInfoContent implements Function2 {
    public final int kind;
    public final TellaNoInfoDialogFragment view;

    public TellaNoInfoContent(TellaNoInfoDialogFragment tellaNoInfoDialogFragment, int i) {
        this.kind = i;
        this.view = tellaNoInfoDialogFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // The body is skipped only when the low two bits of the flag argument equal 2 and
                // the composer reports skipping; for example flags 6 may skip, while flags 0 or 1
                // always render.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    composer.startReplaceGroup(1756039321);
                    boolean changed = composer.changed(this.view);
                    Object remembered = composer.rememberedValue();
                    // Rebuilt when the fragment changed or no value is stored yet, so a new
                    // fragment never keeps an old dismiss action.
                    if (changed || remembered == ComposeEmpty.EMPTY) {
                        remembered = new TellaNoInfoDismissAction(this.view, 1);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 function0 = (Function0) remembered;
                    composer.end(false);
                    this.view.ScanInfoContent(function0, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    ButtonBindings.provide(ComposeStateProvider.current(composer2), ComposableLambdas.rememberComposableLambda(composer2, 949199043, new TellaNoInfoContent(this.view, 0)), composer2, 48);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
