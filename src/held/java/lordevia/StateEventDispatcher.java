/*
 * Zero-argument callback that forwards one of two recording events to the stored
 * CertificateDialogCallback, chosen by id, and returns Unit.
 */
package lordevia;

import app.states.CertificateDialogCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateEventDispatcher implements Function0 {
    public final CertificateDialogCallback callback;
    public final int id;

    public StateEventDispatcher(CertificateDialogCallback certificateDialogCallback, int id) {
        this.id = id;
        this.callback = certificateDialogCallback;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int selector = this.id;
        CertificateDialogCallback certificateDialogCallback = this.callback;
        // id 0 sends RecordingStarted.instance; every other id, for example 1 or -3, sends
        // RecordingStopped.instance.
        switch (selector) {
            case 0:
                certificateDialogCallback.invoke(RecordingStarted.instance);
                return unit;
            default:
                certificateDialogCallback.invoke(RecordingStopped.instance);
                return unit;
        }
    }
}
