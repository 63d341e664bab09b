/*
 * Wraps the downstream collector in a collector chosen by operatorIndex and hands it to the source
 * flow's collect, so values the source emits go to that wrapper. Indices 0 to 13 select a
 * MappingCollector and 14 to 28 a SwitchingFlowCollector, each with a fixed mode number. Any other
 * index, including a negative one, falls to the default branch. A new wrapper is made on each
 * collect call. The result is either the suspension marker or Unit.
 */
package checkout;

import app.flow.MappingCollector;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import app.flow2.SwitchingFlowCollector;

/**
 * Flow that wraps each collector in one of several collector variants, chosen by the operator index.
 */
public final class CurrencyProvider implements Flow {
    /**
     * Fixed at construction and read on every collect call; values 0 through 28 have their own
     * branch, and anything else uses the default branch.
     */
    public final int operatorIndex;

    /**
     * The wrapped flow.
     */
    public final Flow source;

    /**
     * The index is not checked here; an out-of-range value only shows up as the default branch at
     * collect time.
     */
    public CurrencyProvider(Flow source, int operatorIndex) {
        this.operatorIndex = operatorIndex;
        this.source = source;
    }

    /**
     * The caller's continuation is passed straight to source.collect, so the source suspends and
     * later resumes through the caller's own continuation.
     */
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // The mode numbers are not contiguous: MappingCollector uses 8, 9, 10, 13, 15, 17, 18, 19,
        // 21, 22, 24, 27, 28 and 29, and SwitchingFlowCollector uses 0, 1, 7, 8, 9, 11, 12, 13,
        // 14, 15, 16, 18, 19, 20 and 21, then 23 by default, so the branch index cannot be
        // computed from the mode number or the other way round.
        switch (operatorIndex) {
            case 0:
                // Example: operatorIndex 0 wraps the caller's collector as MappingCollector mode
                // 8.
                Object collectUnit = source.collect(new MappingCollector(collector, 8), continuation);
                // COROUTINE_SUSPENDED is passed up unchanged so the caller suspends too; any other
                // return is reduced to Unit.INSTANCE, dropping whatever the source returned.
                return collectUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? collectUnit :
                        Unit.INSTANCE;
            case 1:
                Object mapUnit = source.collect(new MappingCollector(collector, 9), continuation);
                return mapUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? mapUnit :
                        Unit.INSTANCE;

            case 2:
                Object stateUnit = source.collect(new MappingCollector(collector, 10), continuation);
                return stateUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? stateUnit :
                        Unit.INSTANCE;

            case 3:
                // Index 3 skips modes 11 and 12 and goes straight to MappingCollector mode 13.
                Object filterUnit = source.collect(new MappingCollector(collector, 13), continuation);
                return filterUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? filterUnit :
                        Unit.INSTANCE;

            case 4:
                Object reduceUnit = source.collect(new MappingCollector(collector, 15), continuation);
                return reduceUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? reduceUnit :
                        Unit.INSTANCE;

            case 5:
                Object iterateUnit = source.collect(new MappingCollector(collector, 17), continuation);
                return iterateUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? iterateUnit :
                        Unit.INSTANCE;

            case 6:
                Object transformUnit = source.collect(new MappingCollector(collector, 18), continuation);
                return transformUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? transformUnit :
                        Unit.INSTANCE;

            case 7:
                Object onceUnit = source.collect(new MappingCollector(collector, 19), continuation);
                return onceUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? onceUnit :
                        Unit.INSTANCE;

            case 8:
                // Index 8 jumps from mode 19 to mode 21, skipping 20.
                Object throttleUnit = source.collect(new MappingCollector(collector, 21), continuation);
                return throttleUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? throttleUnit :
                        Unit.INSTANCE;

            case 9:
                Object debounceUnit = source.collect(new MappingCollector(collector, 22), continuation);
                return debounceUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? debounceUnit :
                        Unit.INSTANCE;

            case 10:
                Object takeUnit = source.collect(new MappingCollector(collector, 24), continuation);
                return takeUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? takeUnit :
                        Unit.INSTANCE;

            case 11:
                Object partitionUnit = source.collect(new MappingCollector(collector, 27), continuation);
                return partitionUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? partitionUnit :
                        Unit.INSTANCE;

            case 12:
                Object excludeUnit = source.collect(new MappingCollector(collector, 28), continuation);
                return excludeUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? excludeUnit :
                        Unit.INSTANCE;

            case 13:
                // Index 13 is the last MappingCollector branch, with mode 29.
                Object combineUnit = source.collect(new MappingCollector(collector, 29), continuation);
                return combineUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? combineUnit :
                        Unit.INSTANCE;

            case 14:
                // From index 14 on, the wrapper changes to SwitchingFlowCollector and the modes
                // start again at 0; its numbers overlap those of MappingCollector, but they go to
                // a different class.
                Object lastUnit = source.collect(new SwitchingFlowCollector(collector, 0), continuation);
                return lastUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? lastUnit :
                        Unit.INSTANCE;

            case 15:
                Object firstUnit = source.collect(new SwitchingFlowCollector(collector, 1), continuation);
                return firstUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? firstUnit :
                        Unit.INSTANCE;

            case 16:
                Object foldUnit = source.collect(new SwitchingFlowCollector(collector, 7), continuation);
                return foldUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? foldUnit :
                        Unit.INSTANCE;

            case 17:
                // Example: operatorIndex 17 gives SwitchingFlowCollector mode 8, the same number
                // that index 0 passes to MappingCollector.
                Object repeatUnit = source.collect(new SwitchingFlowCollector(collector, 8), continuation);
                return repeatUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? repeatUnit :
                        Unit.INSTANCE;

            case 18:
                Object filterAndTransformUnit = source.collect(new SwitchingFlowCollector(collector, 9), continuation);
                return filterAndTransformUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? filterAndTransformUnit :
                        Unit.INSTANCE;

            case 19:
                Object moveUnit = source.collect(new SwitchingFlowCollector(collector, 11), continuation);
                return moveUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? moveUnit :
                        Unit.INSTANCE;

            case 20:
                Object onErrorUnit = source.collect(new SwitchingFlowCollector(collector, 12), continuation);
                return onErrorUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? onErrorUnit :
                        Unit.INSTANCE;

            case 21:
                Object startWithUnit = source.collect(new SwitchingFlowCollector(collector, 13), continuation);
                return startWithUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? startWithUnit :
                        Unit.INSTANCE;

            case 22:
                Object zipUnit = source.collect(new SwitchingFlowCollector(collector, 14), continuation);
                return zipUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? zipUnit :
                        Unit.INSTANCE;

            case 23:
                Object chunkUnit = source.collect(new SwitchingFlowCollector(collector, 15), continuation);
                return chunkUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? chunkUnit :
                        Unit.INSTANCE;

            case 24:
                Object obtainUnit = source.collect(new SwitchingFlowCollector(collector, 16), continuation);
                return obtainUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? obtainUnit :
                        Unit.INSTANCE;

            case 25:
                // Index 25 skips mode 17 and uses 18.
                Object scanUnit = source.collect(new SwitchingFlowCollector(collector, 18), continuation);
                return scanUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? scanUnit :
                        Unit.INSTANCE;

            case 26:
                Object mergeUnit = source.collect(new SwitchingFlowCollector(collector, 19), continuation);
                return mergeUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? mergeUnit :
                        Unit.INSTANCE;

            case 27:
                Object rememberUnit = source.collect(new SwitchingFlowCollector(collector, 20), continuation);
                return rememberUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? rememberUnit :
                        Unit.INSTANCE;

            case 28:
                // Index 28 is the last explicit branch, with SwitchingFlowCollector mode 21.
                Object useLatestUnit = source.collect(new SwitchingFlowCollector(collector, 21), continuation);
                return useLatestUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? useLatestUnit :
                        Unit.INSTANCE;

            // Any index below 0 or above 28 reaches here; for example, operatorIndex 40 and
            // operatorIndex -1 both give SwitchingFlowCollector mode 23.
            default:
                Object filterOnPartitionUnit = source.collect(new SwitchingFlowCollector(collector, 23), continuation);
                // The suspension handling matches every other branch: the marker passes through,
                // and anything else becomes Unit.
                return filterOnPartitionUnit == CoroutineSingletons.COROUTINE_SUSPENDED ? filterOnPartitionUnit :
                        Unit.INSTANCE;
        }

    }
}
