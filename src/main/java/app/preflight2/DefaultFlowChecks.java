/*
 * Singleton IntroFlowEvent subtype that adds no members; use INSTANCE.
 */
package app.preflight2;

public final class DefaultFlowChecks extends IntroFlowEvent {

    public static final DefaultFlowChecks INSTANCE = new DefaultFlowChecks();
}
