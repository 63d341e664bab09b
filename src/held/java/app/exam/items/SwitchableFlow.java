/*
 * Adapts one upstream Flow to a downstream collector. The integer variant picks both a wrapping
 * collector with a fixed mode number and the concrete type the source is cast to before
 * collecting. The wrappers come from several classes: this package's SwitchingFlowCollector,
 * ExamFlowMapper, two other SwitchingFlowCollector classes, KindFlowCollector and two
 * MappingCollector classes. Some variants expect another SwitchableFlow or a MappedFlow as source,
 * so instances can be chained. Each collect call builds a new wrapper, so separate collections
 * share no wrapper state created here.
 */
package app.exam.items;

import app.exam.flow.ExamFlowMapper;
import app.flow.items.TransformFlow;
import app.ixsafen.DistinctFlowOp;
import app.sytarel.monitor.KindFlowCollector;
import app.storage2.FlowCollectorAdapter;
import exam.flow.TemplateFilteredFlow;

import app.currency.CurrencyProvider;

import app.mappers.FlowMapper;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SwitchableFlow implements Flow {
    // Selects the collector that wraps the downstream one and how the source is cast.
    public final int variant;
    /**
     * Must be of the type the chosen variant casts to. Variants 0 to 5 need this package's
     * MappedFlow, 6 to 9 TemplateFilteredFlow, and 10, 11 and 13 TransformFlow. Variants 12 and 14
     * need SwitchableFlow, 15 and 16 app.feature.result.MappedFlow, 17 FlowCollectorAdapter, 18
     * DistinctFlowOp and 19 CurrencyProvider. Variant 20 and any other value need FlowMapper. A
     * mismatch only shows when collect runs, as a ClassCastException.
     */
    public final Flow source;

    /**
     * Parameters come as (source, variant), the reverse of the field order. Neither is checked, so
     * an out-of-range variant silently takes the default branch.
     */
    public SwitchableFlow(Flow source, int variant) { this.variant = variant; this.source = source; }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (variant) {
            // Variants 0 to 4 use this package's SwitchingFlowCollector with modes 13, 18, 22, 26
            // and 28, none of which MappedFlow itself creates.
            case 0:
                SwitchingFlowCollector s0 = new SwitchingFlowCollector(flowCollector, 13);
                Object r0 = ((MappedFlow) source).collect(s0, continuation);
                return r0 == CoroutineSingletons.COROUTINE_SUSPENDED ? r0 : Unit.INSTANCE;
            case 1:
                SwitchingFlowCollector s1 = new SwitchingFlowCollector(flowCollector, 18);
                Object r1 = ((MappedFlow) source).collect(s1, continuation);
                return r1 == CoroutineSingletons.COROUTINE_SUSPENDED ? r1 : Unit.INSTANCE;
            case 2:
                SwitchingFlowCollector s2 = new SwitchingFlowCollector(flowCollector, 22);
                Object r2 = ((MappedFlow) source).collect(s2, continuation);
                return r2 == CoroutineSingletons.COROUTINE_SUSPENDED ? r2 : Unit.INSTANCE;
            case 3:
                SwitchingFlowCollector s3 = new SwitchingFlowCollector(flowCollector, 26);
                Object r3 = ((MappedFlow) source).collect(s3, continuation);
                return r3 == CoroutineSingletons.COROUTINE_SUSPENDED ? r3 : Unit.INSTANCE;
            case 4:
                SwitchingFlowCollector s4 = new SwitchingFlowCollector(flowCollector, 28);
                Object r4 = ((MappedFlow) source).collect(s4, continuation);
                return r4 == CoroutineSingletons.COROUTINE_SUSPENDED ? r4 : Unit.INSTANCE;
            // Variant 5 still reads a MappedFlow but wraps with ExamFlowMapper mode 2, a mode
            // MappedFlow never builds. Variants 6 to 8 change the source type to
            // TemplateFilteredFlow.
            case 5:
                ExamFlowMapper m5 = new ExamFlowMapper(flowCollector, 2);
                Object r5 = ((MappedFlow) source).collect(m5, continuation);
                return r5 == CoroutineSingletons.COROUTINE_SUSPENDED ? r5 : Unit.INSTANCE;
            case 6:
                ExamFlowMapper m6 = new ExamFlowMapper(flowCollector, 24);
                Object r6 = ((TemplateFilteredFlow) source).collect(m6, continuation);
                return r6 == CoroutineSingletons.COROUTINE_SUSPENDED ? r6 : Unit.INSTANCE;
            case 7:
                ExamFlowMapper m7 = new ExamFlowMapper(flowCollector, 26);
                Object r7 = ((TemplateFilteredFlow) source).collect(m7, continuation);
                return r7 == CoroutineSingletons.COROUTINE_SUSPENDED ? r7 : Unit.INSTANCE;
            case 8:
                ExamFlowMapper m8 = new ExamFlowMapper(flowCollector, 28);
                Object r8 = ((TemplateFilteredFlow) source).collect(m8, continuation);
                return r8 == CoroutineSingletons.COROUTINE_SUSPENDED ? r8 : Unit.INSTANCE;
            // Variants 9 to 13 use exam.flow.SwitchingFlowCollector, a different class from the
            // one above. It must stay qualified because the bare name resolves to the class in
            // app.exam.items.
            case 9:
                exam.flow.SwitchingFlowCollector s9 = new exam.flow.SwitchingFlowCollector(flowCollector, 12);
                Object r9 = ((TemplateFilteredFlow) source).collect(s9, continuation);
                return r9 == CoroutineSingletons.COROUTINE_SUSPENDED ? r9 : Unit.INSTANCE;
            case 10:
                exam.flow.SwitchingFlowCollector s10 = new exam.flow.SwitchingFlowCollector(flowCollector, 19);
                Object r10 = ((TransformFlow) source).collect(s10, continuation);
                return r10 == CoroutineSingletons.COROUTINE_SUSPENDED ? r10 : Unit.INSTANCE;
            case 11:
                exam.flow.SwitchingFlowCollector s11 = new exam.flow.SwitchingFlowCollector(flowCollector, 20);
                Object r11 = ((TransformFlow) source).collect(s11, continuation);
                return r11 == CoroutineSingletons.COROUTINE_SUSPENDED ? r11 : Unit.INSTANCE;
            // Variant 12 expects another SwitchableFlow as source, so that instance's own variant
            // decides the next wrapper and cast in the chain.
            case 12:
                exam.flow.SwitchingFlowCollector s12 = new exam.flow.SwitchingFlowCollector(flowCollector, 21);
                Object r12 = ((SwitchableFlow) source).collect(s12, continuation);
                return r12 == CoroutineSingletons.COROUTINE_SUSPENDED ? r12 : Unit.INSTANCE;
            case 13:
                exam.flow.SwitchingFlowCollector s13 = new exam.flow.SwitchingFlowCollector(flowCollector, 29);
                Object r13 = ((TransformFlow) source).collect(s13, continuation);
                return r13 == CoroutineSingletons.COROUTINE_SUSPENDED ? r13 : Unit.INSTANCE;
            // Variant 14 also recurses into a SwitchableFlow source, this time wrapping the
            // downstream in KindFlowCollector mode 26.
            case 14:
                KindFlowCollector k14 = new KindFlowCollector(flowCollector, 26);
                Object r14 = ((SwitchableFlow) source).collect(k14, continuation);
                return r14 == CoroutineSingletons.COROUTINE_SUSPENDED ? r14 : Unit.INSTANCE;
            case 15:
                KindFlowCollector k15 = new KindFlowCollector(flowCollector, 27);
                Object r15 = ((app.feature.result.MappedFlow) source).collect(k15, continuation);
                return r15 == CoroutineSingletons.COROUTINE_SUSPENDED ? r15 : Unit.INSTANCE;
            // Variants 15 and 16 read from app.feature.result.MappedFlow, not this package's
            // MappedFlow. Variant 16 pairs it with that package's MappingCollector.
            case 16:
                app.feature.result.MappingCollector mc16 = new app.feature.result.MappingCollector(flowCollector, 0);
                Object r16 = ((app.feature.result.MappedFlow) source).collect(mc16, continuation);
                return r16 == CoroutineSingletons.COROUTINE_SUSPENDED ? r16 : Unit.INSTANCE;
            // Variants 17 to 19 use app.flow.MappingCollector, a different class from the one in
            // variant 16, each over a different source type.
            case 17:
                app.flow.MappingCollector mc17 = new app.flow.MappingCollector(flowCollector, 12);
                Object r17 = ((FlowCollectorAdapter) source).collect(mc17, continuation);
                return r17 == CoroutineSingletons.COROUTINE_SUSPENDED ? r17 : Unit.INSTANCE;
            case 18:
                app.flow.MappingCollector mc18 = new app.flow.MappingCollector(flowCollector, 14);
                Object r18 = ((DistinctFlowOp) source).collect(mc18, continuation);
                return r18 == CoroutineSingletons.COROUTINE_SUSPENDED ? r18 : Unit.INSTANCE;
            case 19:
                app.flow.MappingCollector mc19 = new app.flow.MappingCollector(flowCollector, 26);
                Object r19 = ((CurrencyProvider) source).collect(mc19, continuation);
                return r19 == CoroutineSingletons.COROUTINE_SUSPENDED ? r19 : Unit.INSTANCE;
            case 20:
                app.flow2.SwitchingFlowCollector sf20 = new app.flow2.SwitchingFlowCollector(flowCollector, 5);
                Object r20 = ((FlowMapper) source).collect(sf20, continuation);
                return r20 == CoroutineSingletons.COROUTINE_SUSPENDED ? r20 : Unit.INSTANCE;
            // Reached by variant 21 and by every value outside 0 to 20, negatives included. Like
            // variant 20 it reads a FlowMapper, but with mode 6 instead of 5.
            default:
                app.flow2.SwitchingFlowCollector sf21 = new app.flow2.SwitchingFlowCollector(flowCollector, 6);
                Object r21 = ((FlowMapper) source).collect(sf21, continuation);
                return r21 == CoroutineSingletons.COROUTINE_SUSPENDED ? r21 : Unit.INSTANCE;
        }
    }
}
