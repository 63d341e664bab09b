/*
 * Three singleton step markers; SecurityStep declares no fields, so the steps are told apart by
 * identity.
 */
package app.calrolio.ui;

public final class SecurityStep extends FetchCertificateContinuation {

    public static final SecurityStep INTRO = new SecurityStep();
    public static final SecurityStep EXPLANATION = new SecurityStep();
    public static final SecurityStep DONE = new SecurityStep();
}
