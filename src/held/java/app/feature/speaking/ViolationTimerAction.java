/*
 * Per-value handler in the violation flow that times a correction: it starts a timer on
 * CORRECT_CAMERA_VIOLATION and, on the next different action, reports how long has passed. The
 * start instant lives in the shared CorrectViolationRunner.timer field, so the runner carries the
 * timer's state across calls while each instance only holds the ActionType it was created with.
 */
package app.feature.speaking;

import app.upload.DispatchFunction;

import app.face.result.ActionType;
import app.face.result.CorrectViolationFlowEnd;

import timing.Instant2;

import app.capture.dispatch.MiscHelpers;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ViolationTimerAction extends SuspendLambda implements Function2 {
    public Object state;
    public final CorrectViolationRunner timer;
    public final DispatchFunction collector;

    public ViolationTimerAction(CorrectViolationRunner correctViolationRunner, DispatchFunction e, Continuation continuation2) {
        this.timer = correctViolationRunner;
        this.collector = e;
        super(2, continuation2);
    }

    @Override
    public final Continuation create(Object object0, Continuation continuation0) {
        DispatchFunction collector = this.collector;
        ViolationTimerAction action = new ViolationTimerAction(timer, collector, continuation0);
        action.state = object0;
        return action;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // The flow value is cast to ActionType here, and invokeSuspend reads it back from state.
        ViolationTimerAction action = (ViolationTimerAction) create((ActionType) o1, (Continuation) o2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object0) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.f_2.R(object0);
        ActionType actionType = (ActionType) state;
        ActionType startAction = ActionType.CORRECT_CAMERA_VIOLATION;
        CorrectViolationRunner runner = timer;
        // A start while the timer is already running overwrites the start instant, so the reported
        // time is measured from the most recent start.
        if (actionType == startAction) {
            runner.getClass();
            Instant2.Companion.getClass();
            runner.timer = new Instant2(MiscHelpers.currentInstantUtc("instant(...)"));
        } else if (runner.timer != null) {
            // Any other action ends a running timer and reports the elapsed time
            Instant2.Companion.getClass();
            Instant2 now = new Instant2(MiscHelpers.currentInstantUtc("instant(...)"));
            Instant2 startedAt = runner.timer;
            // The field is read again; this throw only fires if timer was cleared between the null
            // check above and this read.
            if (startedAt == null) {
                throw new IllegalStateException("Attempted to stop the timer before starting it");
            }
            // Clearing before reporting means a second non-start action reports nothing. For
            // example, CORRECT_CAMERA_VIOLATION at instant A followed by two other actions at B
            // and C sends one CorrectViolationFlowEnd with B minus A, and C is ignored.
            runner.timer = null;
            long elapsed = now.minus(startedAt);
            CorrectViolationFlowEnd correctViolationFlowEnd0 = new CorrectViolationFlowEnd(elapsed);
            this.collector.invoke(correctViolationFlowEnd0);
        }
        return Unit.INSTANCE;
    }
}
