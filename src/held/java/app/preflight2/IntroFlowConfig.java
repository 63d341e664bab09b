/*
 * Abstract holder whose static Companion field gives one shared IntroFlowCompanion.
 */
package app.preflight2;

public abstract class IntroFlowConfig {

    public static final IntroFlowCompanion Companion = new IntroFlowCompanion();
}
