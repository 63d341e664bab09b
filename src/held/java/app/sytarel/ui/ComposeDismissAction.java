/*
 * A no-argument callback that first sends ScanDialogEvent.INSTANCE to the one-argument function
 * me, then runs the function type, and returns Unit. Both switch branches run the same two steps
 * in the same order, so switching_field does not change the outcome. The event always reaches me
 * before type is called.
 */
package app.sytarel.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComposeDismissAction implements Function0 {
    public final int switching_field;
    public final Function1 me;
    public final Function0 type;

    public ComposeDismissAction(Function1 function1, Function0 function0, int switchingField) {
        this.switching_field = switchingField;
        this.me = function1;
        this.type = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                this.me.invoke(ScanDialogEvent.INSTANCE);
                this.type.invoke();
                return Unit.INSTANCE;
            default:
                this.me.invoke(ScanDialogEvent.INSTANCE);
                this.type.invoke();
                return Unit.INSTANCE;
        }
    }
}
