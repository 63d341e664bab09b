/*
 * A two-argument composable call that forwards six captured objects to one of two screen
 * functions, chosen by switching_field. The value 0 calls ButtonBindings.startButton, with the
 * objects cast to a modifier, a lifecycle owner, a ScanState and three callbacks. Any other value
 * calls TextBindingAdapter.CertificateDialog with a view model, a dialog callback, three
 * ComposeState holders and an androidx.lifecycle.M_2. The first invoke argument is the Composer
 * and the second is ignored.
 */
package app.sytarel.ui;

import androidx.lifecycle.LifecycleOwner;

import app.bindings.TextBindingAdapter;
import app.compose.Composer;
import app.compose.ComposeModifier;
import app.compose.ComposeState;
import app.compose.ComposerUtils;
import app.states.CertificateDialogCallback;
import app.ui.bindings.ButtonBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lordevia.LordeViaViewModel;

public final class ScreenContentLambda implements Function2 {
    public final int switching_field;
    /**
     * The six captured fields are typed Object, and their meaning depends on the branch. An object
     * of the wrong type for the chosen branch fails with ClassCastException only when invoke runs.
     */
    public final Object type;
    public final Object callback;
    public final Object size1;
    public final Object uiTemplate;
    public final Object status;
    public final Object size;
    /**
     * Change flags captured at creation. Each call ORs in bit 0 and passes the result through
     * ComposerUtils.updateChangedFlags before the screen function gets it.
     */
    public final int changed;

    public ScreenContentLambda(Object type, Object callback, Object size1, Object uiTemplate, Object status, Object size, int changed, int switchingField) {
        this.switching_field = switchingField;
        this.type = type;
        this.callback = callback;
        this.size1 = size1;
        this.uiTemplate = uiTemplate;
        this.status = status;
        this.size = size;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object object, Object object2) {
        switch (this.switching_field) {
            case 0:
                ButtonBindings.startButton((ComposeModifier) this.type, (LifecycleOwner) this.callback, (ScanState) this.size1, (Function1) this.uiTemplate, (Function0) this.status, (Function0) this.size, (Composer) object, ComposerUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                TextBindingAdapter.CertificateDialog((LordeViaViewModel) this.type, (CertificateDialogCallback) this.callback, (ComposeState) this.size1, (ComposeState) this.uiTemplate, (ComposeState) this.status, (androidx.lifecycle.M_2) this.size, (Composer) object, ComposerUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
