/*
 * Adapts a source flow by wrapping whatever collector later subscribes, then collecting the source
 * into that wrapper. A fixed index picks the wrapper: indexes 18 to 28 use SwitchingFlowCollector
 * and 0 to 17 use ExamFlowMapper, each with its own code. Any other value takes the default
 * branch. Each branch returns the suspension marker if the source's collect suspends, and Unit
 * otherwise, so any other value the source returns on completion is dropped.
 */
package exam.flow;

import app.exam.flow.ExamFlowMapper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// Wraps the downstream collector in the variant picked by index, then collects the source flow
public final class TemplateFilteredFlow
implements Flow {
    /**
     * Fixed at construction, so every collect on this flow picks the same wrapper. Values outside
     * 0 to 28, negatives included, behave like the default branch.
     */
    public final int index;
    /**
     * Collected again on each collect call, always into the chosen wrapper rather than the
     * caller's collector.
     */
    public final Flow source;

    public TemplateFilteredFlow(Flow flow, int n) {
        this.index = n;
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        int n = this.index;
        // Java matches case labels regardless of their position, so the default written first
        // still only catches values without a case, such as 29 or -1.
        switch (n) {
            default: {
                // Code 11 continues the run below, which counts down from 10 at index 28 to 0 at
                // index 18.
                collector = new SwitchingFlowCollector(collector, 11);
                // The caller's continuation is handed on unchanged, so a suspension inside the
                // source resumes the caller directly.
                Object result = this.source.collect(collector, continuation);
                // n is reused as a flag that is 1 only for the suspension marker.
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    // The marker must be returned as is, so the caller also suspends and is
                    // resumed later.
                    return result;
                }
                // Finished without suspending: the caller gets Unit whatever collect returned.
                return Unit.INSTANCE;
            }
            case 28: {
                // Index 28 gives code 10, that is index minus 18, the rule for every case from 18
                // to 28.
                collector = new SwitchingFlowCollector(collector, 10);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 27: {
                // 27 minus 18 gives code 9.
                collector = new SwitchingFlowCollector(collector, 9);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 26: {
                // 26 minus 18 gives code 8.
                collector = new SwitchingFlowCollector(collector, 8);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 25: {
                collector = new SwitchingFlowCollector(collector, 7);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 24: {
                // Index 24 gives code 6 by the same subtraction.
                collector = new SwitchingFlowCollector(collector, 6);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 23: {
                collector = new SwitchingFlowCollector(collector, 5);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 22: {
                // Index 22 gives code 4.
                collector = new SwitchingFlowCollector(collector, 4);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 21: {
                collector = new SwitchingFlowCollector(collector, 3);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 20: {
                // Index 20 gives code 2.
                collector = new SwitchingFlowCollector(collector, 2);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 19: {
                collector = new SwitchingFlowCollector(collector, 1);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 18: {
                // The lowest index of this run, 18, gives code 0.
                collector = new SwitchingFlowCollector(collector, 0);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 17: {
                // From here down ExamFlowMapper is used instead; index 17 gives code 29.
                collector = new ExamFlowMapper(collector, 29);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 16: {
                // Index 16 gives 27. In this upper stretch the codes step by two, so 28 is never
                // chosen.
                collector = new ExamFlowMapper(collector, 27);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 15: {
                collector = new ExamFlowMapper(collector, 25);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 14: {
                // Index 14 gives 23 and index 15 gives 25, skipping 24; index 16 giving 27 skips
                // 26.
                collector = new ExamFlowMapper(collector, 23);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 13: {
                // From index 13 down to 11 the codes drop by one: 22, 21, 20.
                collector = new ExamFlowMapper(collector, 22);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 12: {
                collector = new ExamFlowMapper(collector, 21);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 11: {
                collector = new ExamFlowMapper(collector, 20);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 10: {
                // Index 11 gives 20 but index 10 gives 18, so code 19 is never produced by this
                // flow.
                collector = new ExamFlowMapper(collector, 18);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 9: {
                // Indexes 1 to 10 follow index plus 8, so index 9 gives 17.
                collector = new ExamFlowMapper(collector, 17);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 8: {
                collector = new ExamFlowMapper(collector, 16);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 7: {
                collector = new ExamFlowMapper(collector, 15);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 6: {
                collector = new ExamFlowMapper(collector, 14);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // Index 5 gives 13 by the plus 8 rule.
                collector = new ExamFlowMapper(collector, 13);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 4: {
                collector = new ExamFlowMapper(collector, 12);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 3: {
                collector = new ExamFlowMapper(collector, 11);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 2: {
                collector = new ExamFlowMapper(collector, 10);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Index 1 gives 9, the last explicit case of the run.
                collector = new ExamFlowMapper(collector, 9);
                Object result = this.source.collect(collector, continuation);
                n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
                if (n != 0) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Index 0 has no body of its own and leaves the switch, reaching the shared code after
            // it.
            case 0: 
        }
        // Only index 0 reaches here, since every other branch returns. 0 plus 8 gives 8, keeping
        // the rule of indexes 1 to 10.
        collector = new ExamFlowMapper(collector, 8);
        Object result = this.source.collect(collector, continuation);
        // Same suspension test as in the branches: return the marker to suspend, otherwise Unit.
        n = result == CoroutineSingletons.COROUTINE_SUSPENDED ? 1 : 0;
        if (n != 0) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
