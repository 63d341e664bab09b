package app.capture2;

import app.contract.Contract;

/**
 * Holds one contract and has no behavior.
 */
public final class CaptureHolder {
    public final Contract session;

    public CaptureHolder(Contract contract) {
        this.session = contract;
    }
}
