/*
 * Kotlin Function0 that calls t() on the held L_2 and returns Unit.
 */
package guide;

import G4.L_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {
    public final int kind;
    public final L_2 navigator;

    public NavigationAction(L_2 navigator, int i) {
        this.kind = i;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // Every kind, including values outside 0 to 2 that fall to default, takes the same path of
        // one t() call and Unit, so kind does not change the result.
        switch (this.kind) {
            case 0:
                this.navigator.t();
                return Unit.INSTANCE;
            case 1:
                this.navigator.t();
                return Unit.INSTANCE;
            case 2:
                this.navigator.t();
                return Unit.INSTANCE;
            default:
                this.navigator.t();
                return Unit.INSTANCE;
        }
    }
}
