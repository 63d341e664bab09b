/*
 * Pairs an AnalysisRepository, held as left, with a ContractSource, held as right. Both are final
 * fields set once in the constructor.
 */
package app.feature.exam;

import app.contract.AnalysisRepository;

import app.contract.ContractSource;

public final class FlowPair {

    public final AnalysisRepository left;
    public final ContractSource right;

    public FlowPair(AnalysisRepository left, ContractSource right) {
        this.left = left;
        this.right = right;
    }
}
