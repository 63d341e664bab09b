/*
 * Continuation frame for RetakePermissionChecker.checkRetakePermission. When the suspended call
 * resumes, invokeSuspend records the resumed value and re-enters that method with this same frame.
 * The frame keeps label, savedValue and flowType across each suspension.
 */
package assessment.retake;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import app.flow.sittings.FlowType;

import app.coroutines.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ContinuationState extends ContinuationImpl {
    public Object savedValue;
    public FlowType flowType;
    public Object result;
    public int label;
    public final RetakePermissionChecker checker;

    public ContinuationState(RetakePermissionChecker checker, Continuation continuation) {
        super(continuation);
        this.checker = checker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object checkRetakePermission;
        this.result = obj;
        // the sign bit marks the call as a resumption
        this.label |= 0x80000000;
        // Re-entry passes this frame as the continuation, so the checker continues with the same
        // label and saved fields.
        checkRetakePermission = this.checker.checkRetakePermission(null, this);
        // The COROUTINE_SUSPENDED marker is returned untouched so the caller suspends again; any
        // other value goes through Results.box first.
        return checkRetakePermission == CoroutineSingletons.COROUTINE_SUSPENDED ? checkRetakePermission : Results.box(checkRetakePermission);
    }
}
