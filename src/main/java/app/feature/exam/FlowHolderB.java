/*
 * Wraps one ContractSource in a final field set by the constructor and exposed as flow.
 */
package app.feature.exam;

import app.contract.ContractSource;

public final class FlowHolderB {

    public final ContractSource flow;

    public FlowHolderB(ContractSource flow) {
        this.flow = flow;
    }
}
