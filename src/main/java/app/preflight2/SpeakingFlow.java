/*
 * Singleton PreflightFlow that is also a SharedContract and adds no members.
 */
package app.preflight2;

import app.base3.SharedContract;

public final class SpeakingFlow extends PreflightFlow implements SharedContract {

    public static final SpeakingFlow INSTANCE = new SpeakingFlow();
}
