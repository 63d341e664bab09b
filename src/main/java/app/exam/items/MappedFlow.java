/*
 * Wraps a downstream collector in one of two collector types chosen by variant, then collects the
 * source through that wrapper. Variants 0 to 22 use this package's SwitchingFlowCollector; 23 and
 * above, plus any negative value, use ExamFlowMapper. Each wrapper gets a mode number fixed per
 * variant. Unlike SwitchableFlow, the source is used as a plain Flow without a cast, so any Flow
 * is accepted. SwitchableFlow's variants 0 to 5 read from instances of this class.
 */
package app.exam.items;

import app.exam.flow.ExamFlowMapper;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    // Selects the collector that wraps the downstream one.
    public final int variant;
    /**
     * Collected anew on each call to collect; nothing from an earlier collection is kept here.
     */
    public final Flow source;

    /**
     * Parameters are (source, variant), reversed from the field order. variant is not
     * range-checked.
     */
    public MappedFlow(Flow source, int variant) { this.variant = variant; this.source = source; }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (variant) {
            // Variants 0 to 12 pass their own number as the mode, so variant 7 builds
            // SwitchingFlowCollector(flowCollector, 7).
            case 0:
                SwitchingFlowCollector s0 = new SwitchingFlowCollector(flowCollector, 0);
                // The wrapper, not flowCollector, is handed to the source, so elements reach the
                // downstream only if the wrapper's emit forwards them.
                Object r0 = source.collect(s0, continuation);
                return r0 == CoroutineSingletons.COROUTINE_SUSPENDED ? r0 : Unit.INSTANCE;
            case 1:
                SwitchingFlowCollector s1 = new SwitchingFlowCollector(flowCollector, 1);
                Object r1 = source.collect(s1, continuation);
                return r1 == CoroutineSingletons.COROUTINE_SUSPENDED ? r1 : Unit.INSTANCE;
            case 2:
                SwitchingFlowCollector s2 = new SwitchingFlowCollector(flowCollector, 2);
                Object r2 = source.collect(s2, continuation);
                return r2 == CoroutineSingletons.COROUTINE_SUSPENDED ? r2 : Unit.INSTANCE;
            case 3:
                SwitchingFlowCollector s3 = new SwitchingFlowCollector(flowCollector, 3);
                Object r3 = source.collect(s3, continuation);
                return r3 == CoroutineSingletons.COROUTINE_SUSPENDED ? r3 : Unit.INSTANCE;
            case 4:
                SwitchingFlowCollector s4 = new SwitchingFlowCollector(flowCollector, 4);
                Object r4 = source.collect(s4, continuation);
                return r4 == CoroutineSingletons.COROUTINE_SUSPENDED ? r4 : Unit.INSTANCE;
            case 5:
                SwitchingFlowCollector s5 = new SwitchingFlowCollector(flowCollector, 5);
                Object r5 = source.collect(s5, continuation);
                return r5 == CoroutineSingletons.COROUTINE_SUSPENDED ? r5 : Unit.INSTANCE;
            case 6:
                SwitchingFlowCollector s6 = new SwitchingFlowCollector(flowCollector, 6);
                Object r6 = source.collect(s6, continuation);
                return r6 == CoroutineSingletons.COROUTINE_SUSPENDED ? r6 : Unit.INSTANCE;
            case 7:
                SwitchingFlowCollector s7 = new SwitchingFlowCollector(flowCollector, 7);
                Object r7 = source.collect(s7, continuation);
                return r7 == CoroutineSingletons.COROUTINE_SUSPENDED ? r7 : Unit.INSTANCE;
            case 8:
                SwitchingFlowCollector s8 = new SwitchingFlowCollector(flowCollector, 8);
                Object r8 = source.collect(s8, continuation);
                return r8 == CoroutineSingletons.COROUTINE_SUSPENDED ? r8 : Unit.INSTANCE;
            case 9:
                SwitchingFlowCollector s9 = new SwitchingFlowCollector(flowCollector, 9);
                Object r9 = source.collect(s9, continuation);
                return r9 == CoroutineSingletons.COROUTINE_SUSPENDED ? r9 : Unit.INSTANCE;
            case 10:
                SwitchingFlowCollector s10 = new SwitchingFlowCollector(flowCollector, 10);
                Object r10 = source.collect(s10, continuation);
                return r10 == CoroutineSingletons.COROUTINE_SUSPENDED ? r10 : Unit.INSTANCE;
            case 11:
                SwitchingFlowCollector s11 = new SwitchingFlowCollector(flowCollector, 11);
                Object r11 = source.collect(s11, continuation);
                return r11 == CoroutineSingletons.COROUTINE_SUSPENDED ? r11 : Unit.INSTANCE;
            case 12:
                SwitchingFlowCollector s12 = new SwitchingFlowCollector(flowCollector, 12);
                Object r12 = source.collect(s12, continuation);
                return r12 == CoroutineSingletons.COROUTINE_SUSPENDED ? r12 : Unit.INSTANCE;
            // From variant 13 on, the mode runs ahead of the variant and skips values. Variants 13
            // to 17 map to 16, 17, 19, 20 and 21, and variants 18 to 22 map to 23, 24, 25, 27 and
            // 29. Modes 13, 14, 15, 18, 22, 26 and 28 are never produced here; SwitchableFlow
            // creates 13, 18, 22, 26 and 28.
            case 13:
                SwitchingFlowCollector s13 = new SwitchingFlowCollector(flowCollector, 16);
                Object r13 = source.collect(s13, continuation);
                return r13 == CoroutineSingletons.COROUTINE_SUSPENDED ? r13 : Unit.INSTANCE;
            case 14:
                SwitchingFlowCollector s14 = new SwitchingFlowCollector(flowCollector, 17);
                Object r14 = source.collect(s14, continuation);
                return r14 == CoroutineSingletons.COROUTINE_SUSPENDED ? r14 : Unit.INSTANCE;
            case 15:
                SwitchingFlowCollector s15 = new SwitchingFlowCollector(flowCollector, 19);
                Object r15 = source.collect(s15, continuation);
                return r15 == CoroutineSingletons.COROUTINE_SUSPENDED ? r15 : Unit.INSTANCE;
            case 16:
                SwitchingFlowCollector s16 = new SwitchingFlowCollector(flowCollector, 20);
                Object r16 = source.collect(s16, continuation);
                return r16 == CoroutineSingletons.COROUTINE_SUSPENDED ? r16 : Unit.INSTANCE;
            case 17:
                SwitchingFlowCollector s17 = new SwitchingFlowCollector(flowCollector, 21);
                Object r17 = source.collect(s17, continuation);
                return r17 == CoroutineSingletons.COROUTINE_SUSPENDED ? r17 : Unit.INSTANCE;
            case 18:
                SwitchingFlowCollector s18 = new SwitchingFlowCollector(flowCollector, 23);
                Object r18 = source.collect(s18, continuation);
                return r18 == CoroutineSingletons.COROUTINE_SUSPENDED ? r18 : Unit.INSTANCE;
            case 19:
                SwitchingFlowCollector s19 = new SwitchingFlowCollector(flowCollector, 24);
                Object r19 = source.collect(s19, continuation);
                return r19 == CoroutineSingletons.COROUTINE_SUSPENDED ? r19 : Unit.INSTANCE;
            case 20:
                SwitchingFlowCollector s20 = new SwitchingFlowCollector(flowCollector, 25);
                Object r20 = source.collect(s20, continuation);
                return r20 == CoroutineSingletons.COROUTINE_SUSPENDED ? r20 : Unit.INSTANCE;
            case 21:
                SwitchingFlowCollector s21 = new SwitchingFlowCollector(flowCollector, 27);
                Object r21 = source.collect(s21, continuation);
                return r21 == CoroutineSingletons.COROUTINE_SUSPENDED ? r21 : Unit.INSTANCE;
            case 22:
                SwitchingFlowCollector s22 = new SwitchingFlowCollector(flowCollector, 29);
                Object r22 = source.collect(s22, continuation);
                return r22 == CoroutineSingletons.COROUTINE_SUSPENDED ? r22 : Unit.INSTANCE;
            // Variants 23 to 28 switch to ExamFlowMapper with modes 0, 1, 3, 4, 5 and 6. Mode 2 is
            // skipped here and is built by SwitchableFlow's variant 5.
            case 23:
                ExamFlowMapper m23 = new ExamFlowMapper(flowCollector, 0);
                Object r23 = source.collect(m23, continuation);
                return r23 == CoroutineSingletons.COROUTINE_SUSPENDED ? r23 : Unit.INSTANCE;
            case 24:
                ExamFlowMapper m24 = new ExamFlowMapper(flowCollector, 1);
                Object r24 = source.collect(m24, continuation);
                return r24 == CoroutineSingletons.COROUTINE_SUSPENDED ? r24 : Unit.INSTANCE;
            case 25:
                ExamFlowMapper m25 = new ExamFlowMapper(flowCollector, 3);
                Object r25 = source.collect(m25, continuation);
                return r25 == CoroutineSingletons.COROUTINE_SUSPENDED ? r25 : Unit.INSTANCE;
            case 26:
                ExamFlowMapper m26 = new ExamFlowMapper(flowCollector, 4);
                Object r26 = source.collect(m26, continuation);
                return r26 == CoroutineSingletons.COROUTINE_SUSPENDED ? r26 : Unit.INSTANCE;
            case 27:
                ExamFlowMapper m27 = new ExamFlowMapper(flowCollector, 5);
                Object r27 = source.collect(m27, continuation);
                return r27 == CoroutineSingletons.COROUTINE_SUSPENDED ? r27 : Unit.INSTANCE;
            case 28:
                ExamFlowMapper m28 = new ExamFlowMapper(flowCollector, 6);
                Object r28 = source.collect(m28, continuation);
                return r28 == CoroutineSingletons.COROUTINE_SUSPENDED ? r28 : Unit.INSTANCE;
            // Variant 29 and every other value outside 0 to 28, negatives included, land here with
            // ExamFlowMapper mode 7.
            default:
                ExamFlowMapper m29 = new ExamFlowMapper(flowCollector, 7);
                Object r29 = source.collect(m29, continuation);
                return r29 == CoroutineSingletons.COROUTINE_SUSPENDED ? r29 : Unit.INSTANCE;
        }
    }
}
