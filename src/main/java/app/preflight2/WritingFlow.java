/*
 * Singleton PreflightFlow that is also an AvailablePaymentOption and adds no members.
 */
package app.preflight2;

import app.base3.AvailablePaymentOption;

public final class WritingFlow extends PreflightFlow implements AvailablePaymentOption {

    public static final WritingFlow INSTANCE = new WritingFlow();
}
