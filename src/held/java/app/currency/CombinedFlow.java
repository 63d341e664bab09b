/*
 * Collects a source flow on behalf of a downstream collector, choosing among fourteen strategies
 * by the integer kind fixed at construction. Eleven branches wrap the collector in a FlowMapper or
 * MappingFlowCollector that carries the transform object and a fixed variant number, then collect
 * the source into that wrapper. Two branches build a dedicated flow from source and transform and
 * collect straight from it, and one combines an array of flows. The three fields are set only in
 * the constructor and read only in collect.
 */
package app.currency;

import coroutines.CoroutineSingletons;

import app.cardscan.model.FlowArrayMapper;
import app.dashboard.home.DashboardViewModel;
import app.dashboard.home.HomeCardsFlow;
import app.dashboard.offers.CurrencyRateFlow;
import app.download.AssetDownloadService;
import app.exam.items.SytarelSuspendLambda;
import app.flow3.ReportDetailCardsFlow;
import app.flow3.ReportDetailViewModel;
import app.ixsafen.FlowMapper;
import app.sytarel.flow.SyncJobController;
import readaloud.ReadAloudViewModel;
import app.scan.GuidedTaskTextualViewModel;
import app.validation.GuidedTaskVisualViewModel;
import app.dradanex.DradaNexViewModel;
import apiclient.ItemAssetSource;
import currencyformat.CurrencyFormatter;
import currencyprovider.CurrencyProvider;
import currencystate.MutableCurrencyState;
import flow.MappingFlowCollector;
import ixdevan.IxdeVanViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.internal.CombineKt;

/**
 * Flow that collects its source through a mapping collector chosen by {@code kind}.
 */
public final class CombinedFlow implements Flow {

    /**
     * Its runtime type depends on kind: Flow, StateFlow, MutableStateFlow, CurrencyProvider, or
     * Flow[] for kind 7.
     */
    public final Object source;
    /**
     * Passed into the wrapper or flow that the chosen branch builds; it is never collected itself.
     */
    public final Object transform;
    /**
     * Values 0 to 12 each pick their own branch, so adding a kind means adding a case before
     * default.
     */
    public final int kind;

    /**
     * kind selects the collector and the cast types for source and transform; a mismatched pair
     * throws ClassCastException in collect.
     */
    public CombinedFlow(Object source, Object transform, int kind) {
        // All fields are final, so every collect call on one instance takes the same branch.
        this.kind = kind;
        this.source = source;
        this.transform = transform;
    }

    /**
     * A new wrapper object is built on every call, so separate collections never share mapper
     * state.
     */
    @Override
    public final Object collect(final FlowCollector collector, final Continuation continuation) {

        // Every branch returns COROUTINE_SUSPENDED unchanged so the caller can suspend, and
        // otherwise maps completion to Unit.
        switch (kind) {

            // The source emits into the FlowMapper, not into collector directly.
            case 0: {
                // The last FlowMapper argument picks that mapper's behaviour; the numbers 25 to 29
                // are paired with each transform type.
                Object status = ((Flow) source).collect(new FlowMapper(collector, ((CertificateStoreViewModel) transform), 25), continuation);
                // On suspension the marker goes back so the caller resumes later through
                // continuation; any other result becomes Unit, dropping the source's own return
                // value.
                return status == CoroutineSingletons.COROUTINE_SUSPENDED ? status : Unit.INSTANCE;
            }

            case 1: {
                // No wrapper is built here; HomeCardsFlow receives both source and transform and
                // collector reads from it directly.
                Object status = new HomeCardsFlow((Flow) source, (DashboardViewModel) transform).collect(collector, continuation);
                return status == CoroutineSingletons.COROUTINE_SUSPENDED ? status : Unit.INSTANCE;
            }

            case 2: {
                // The StateFlow cast fails before collection starts if a plain Flow is paired with
                // kind 2.
                Object status = ((StateFlow) source).collect(new FlowMapper(collector, ((GuidedTaskTextualViewModel) transform), 27), continuation);
                return status == CoroutineSingletons.COROUTINE_SUSPENDED ? status : Unit.INSTANCE;
            }

            case 3: {
                // The transform is itself a CurrencyRateFlow, yet here it is only the mapper's
                // argument, never a collected source.
                Object status = ((Flow) source).collect(new FlowMapper(collector, ((CurrencyRateFlow) transform), 28), continuation);
                return status == CoroutineSingletons.COROUTINE_SUSPENDED ? status : Unit.INSTANCE;
            }

            case 4: {
                Object status = ((StateFlow) source).collect(new FlowMapper(collector, ((GuidedTaskVisualViewModel) transform), 29), continuation);
                return status == CoroutineSingletons.COROUTINE_SUSPENDED ? status : Unit.INSTANCE;
            }

            case 5: {
                // The report detail's cards (MappingFlowCollector's variant 1, moved to ReportDetailCardsFlow).
                Object status = new ReportDetailCardsFlow((Flow) source, (ReportDetailViewModel) transform).collect(collector, continuation);
                return status == CoroutineSingletons.COROUTINE_SUSPENDED ? status : Unit.INSTANCE;
            }

            case 6: {
                // MappingFlowCollector variants follow kind, for example kind 6 gives 2, kind 9
                // gives 4 and kind 12 gives 8.
                Object status = ((StateFlow) source).collect(new MappingFlowCollector(collector, ((IxdeVanViewModel) transform), 2), continuation);
                return status == CoroutineSingletons.COROUTINE_SUSPENDED ? status : Unit.INSTANCE;
            }

            // In this branch source is an array of flows that are combined into one, not a single
            // flow.
            case 7: {
                // This local shadows the field, and the same array goes to both combineInternal
                // and FlowArrayMapper, so their sizes always match.
                Flow[] source = (Flow[]) this.source;
                // Under kotlinx combine rules nothing reaches collector until every flow has
                // emitted once. For example, with two flows the first emission from only one of
                // them stays held back.
                Object status = CombineKt.combineInternal(
                        collector,
                        source,
                        new FlowArrayMapper(source, 22),
                        new SytarelSuspendLambda((Continuation) null, (Object) ((CurrencyFormatter) transform), 16), continuation
                );
                return status == CoroutineSingletons.COROUTINE_SUSPENDED ? status : Unit.INSTANCE;
            }

            case 8: {
                Object status = ((Flow) source).collect(new MappingFlowCollector(collector, ((AssetDownloadService) transform), 3), continuation);
                return status == CoroutineSingletons.COROUTINE_SUSPENDED ? status : Unit.INSTANCE;
            }

            case 9: {
                // Only a MutableStateFlow passes this cast; a read-only StateFlow throws.
                Object status = ((MutableStateFlow) source).collect(new MappingFlowCollector(collector, ((MutableCurrencyState) transform), 4), continuation);
                return status == CoroutineSingletons.COROUTINE_SUSPENDED ? status : Unit.INSTANCE;
            }

            case 10: {
                Object status = ((Flow) source).collect(new MappingFlowCollector(collector, ((DradaNexViewModel) transform), 6), continuation);
                return status == CoroutineSingletons.COROUTINE_SUSPENDED ? status : Unit.INSTANCE;
            }

            case 11: {
                // StateFlow.collect never completes normally, so this branch ends by suspension or
                // cancellation rather than reaching Unit.
                Object status = ((StateFlow) source).collect(new MappingFlowCollector(collector, ((ReadAloudViewModel) transform), 7), continuation);
                return status == CoroutineSingletons.COROUTINE_SUSPENDED ? status : Unit.INSTANCE;
            }

            case 12: {
                // The source is collected through CurrencyProvider's own collect method, not
                // through a Flow cast.
                Object status = ((CurrencyProvider) source).collect(new MappingFlowCollector(collector, ((SyncJobController) transform), 8), continuation);
                return status == CoroutineSingletons.COROUTINE_SUSPENDED ? status : Unit.INSTANCE;
            }

            // Any kind outside 0 to 12 falls through to the ItemAssetSource mapping.
            default: {
                // For example, kind 13 and kind -1 both land here with variant 9.
                Object status = ((Flow) source).collect(new MappingFlowCollector(collector, ((ItemAssetSource) transform), 9), continuation);
                return status == CoroutineSingletons.COROUTINE_SUSPENDED ? status : Unit.INSTANCE;
            }

        }
    }
}
