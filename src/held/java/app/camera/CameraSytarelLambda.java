/*
 * A no-argument function that builds a CertificateFailedEvent for the fragment it holds. The
 * variant given at construction picks the form: 0 passes only the fragment, and any other value
 * also passes arguments that the companion's createArgs makes from SecurityMode.EXAM.
 */
package app.camera;

import app.preflight.flows.CertificateFailedEvent;

import com.valviren.features.talvenex.cameraproctoring.CameraSytarelFragment;
import com.valviren.kmp.core.domain.models.SecurityMode;

import kotlin.jvm.functions.Function0;

public final class CameraSytarelLambda implements Function0 {
    /**
     * Picks the branch in invoke: 0 gives the fragment-only event, and every other value gives the
     * EXAM-argument form.
     */
    public final int variant;
    public final CameraSytarelFragment fragment;

    public CameraSytarelLambda(CameraSytarelFragment cameraSytarelFragment, int variant) {
        this.variant = variant;
        this.fragment = cameraSytarelFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return new CertificateFailedEvent(this.fragment);
            default:
                CertificateFailedEvent.Companion companion = CertificateFailedEvent.Companion;
                SecurityMode securityMode = SecurityMode.EXAM;
                companion.getClass();
                return new CertificateFailedEvent(this.fragment, CertificateFailedEvent.Companion.createArgs(securityMode));
        }
    }
}
