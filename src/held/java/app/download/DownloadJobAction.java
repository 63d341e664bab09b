/*
 * Coroutine body that takes a Result holding a Job and, when that result is a success, records the
 * job as the asset-download loading step in the repository's loading state. create copies the
 * repository into a fresh instance and stores the incoming value in result. invoke wraps the raw
 * value in a new Result, builds that instance and runs invokeSuspend once. invokeSuspend unwraps
 * the Result, skips failures and null, and otherwise registers a completion handler on the job
 * before publishing the JobReference.
 */
package app.download;

import app.coroutines2.SuspendLambda;

import app.exam.model.ExamLoadingStep;
import app.exam.model.JobReference;

import app.ui.drawing.CaptureLambda;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Job;

import result.Result;
import result.ResultFailure;

import state.StateHolder;

public final class DownloadJobAction extends SuspendLambda implements Function2 {
    public Object result;
    public final ExamSessionRepository repository;

    public DownloadJobAction(ExamSessionRepository repository, Continuation continuation) {
        this.repository = repository;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        DownloadJobAction action = new DownloadJobAction(repository, continuation);
        action.result = value;
        return action;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Object value = ((Result) o).value;
        Continuation continuation = (Continuation) o1;
        DownloadJobAction action = (DownloadJobAction) create(new Result(value), continuation);
        Unit unit = Unit.INSTANCE;
        // The value from invokeSuspend is dropped; invoke returns Unit, which is also all that
        // invokeSuspend ever returns here.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.f_2.R(o);
        Object value = ((Result) result).value;
        // A failed result carries no job
        Job job = (Job) (value instanceof ResultFailure ? null : value);
        if (job != null) {
            JobReference.Companion.getClass();
            JobReference reference = new JobReference(ExamLoadingStep.DOWNLOADING_ASSET, job, false);
            ExamSessionRepository owner;
            // If the job has already completed, kotlinx runs this handler at once, before the
            // loading state is updated on the next line.
            job.invokeOnCompletion(new CaptureLambda(owner = repository, reference, 16));
            ((StateHolder) owner.loadingState).update(reference);
        }
        return Unit.INSTANCE;
    }
}
