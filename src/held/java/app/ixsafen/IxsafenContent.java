package app.ixsafen;

import com.valviren.features.connect.ixsafen.IxsafenFragment;

import screens.AppThemeKt;
import screens.VerifyIdentityScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Label 0 draws the verify-identity screen and any other label wraps that screen in AppTheme.
 */
public final class IxsafenContent implements Function2 {
    public final int label;
    public final IxsafenFragment source;

    public IxsafenContent(IxsafenFragment ixsafenFragment, int i) {
        this.label = i;
        this.source = ixsafenFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is the Compose changed-flags bitmask; (flags & 3) == 2 together with
        // D() means the call can be skipped.
        int intValue = ((Number) obj2).intValue();
        switch (this.label) {
            case 0:
                S0.o_2 composer = (S0.o_2) obj;
                // When skipping is allowed, Q() skips the group instead of emitting the screen
                // again.
                if ((intValue & 3) != 2 || !composer.D()) {
                    IxsafenFragment ixsafenFragment = this.source;
                    VerifyIdentityViewModel viewModel = ixsafenFragment.getViewModel();
                    // The W/r(false) pair brackets a replaceable group, so the remember slot reads
                    // consistently across recompositions.
                    composer.W(450220102);
                    // Reuse the remembered event handler unless the fragment changed.
                    boolean changed = composer.h(ixsafenFragment);
                    Object remembered = composer.L();
                    // A new handler is built only on first composition or after the fragment
                    // changes.
                    if (changed || remembered == S0.k_2.a) {
                        remembered = new MultiActionFunction(ixsafenFragment, 0);
                        composer.h0(remembered);
                    }
                    Function1 onEvent = (Function1) remembered;
                    composer.r(false);
                    VerifyIdentityScreenKt.VerifyIdentityScreen(viewModel, onEvent, composer, 0);
                    break;
                } else {
                    composer.Q();
                    break;
                }
            default:
                S0.o_2 composer2 = (S0.o_2) obj;
                if ((intValue & 3) != 2 || !composer2.D()) {
                    // The nested lambda is built with label 0, so the theme content takes the
                    // screen branch rather than recursing here.
                    AppThemeKt.AppTheme(M.s_2.a(composer2), a1.g.b(composer2, -82877249, new IxsafenContent(this.source, 0)), composer2, 48);
                    break;
                } else {
                    composer2.Q();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
