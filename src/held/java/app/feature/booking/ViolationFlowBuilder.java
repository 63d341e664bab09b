package app.feature.booking;

import app.contract.ContractSource;
import app.exam.items.SytarelSuspendLambda;
import app.flow.SytarelResourceStore;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import mappers.CurrencyProvider;

/** Builds a flow from the observed state: mapped, deduplicated, passed through onEach, then transformLatest. */
public final class ViolationFlowBuilder {
    public final ContractSource stateSource;
    public final LoggerSupplier logger;
    public final SytarelRuleSource helper;

    public ViolationFlowBuilder(ContractSource stateSource, LoggerSupplier logger, LoggerProvider scope, SytarelRuleSource helper) {
        this.stateSource = stateSource;
        this.logger = logger;
        this.helper = helper;
    }

    public final Flow violationFlow() {
        // The cast throws ClassCastException if stateSource is not a SytarelResourceStore.
        Flow raw = ((SytarelResourceStore) stateSource).observeState();
        // Consecutive equal mapped values are dropped, so only changes reach the logger and the
        // transform.
        Flow distinct = FlowKt.distinctUntilChanged(new CurrencyProvider(raw, 17));
        // onEach runs for each distinct value before it is passed downstream.
        Flow logged = FlowKt.onEach(distinct, new FeatureHashLogger(this, null));
        // transformLatest cancels the block still running for the previous value when a new one
        // arrives.
        return FlowKt.transformLatest(logged, new SytarelSuspendLambda(null, this, 15));
    }
}
