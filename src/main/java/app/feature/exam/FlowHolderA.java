/*
 * Carries a single ContractSource, fixed at construction and read through the public flow field.
 */
package app.feature.exam;

import app.contract.ContractSource;

public final class FlowHolderA {

    public final ContractSource flow;

    public FlowHolderA(ContractSource flow) {
        this.flow = flow;
    }
}
