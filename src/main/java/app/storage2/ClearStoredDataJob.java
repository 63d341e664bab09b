/*
 * Coroutine body that removes one job reference from an ExamSessionRepository. invoke makes a
 * fresh instance through create, ignoring the scope, and runs it. invokeSuspend calls removeJob
 * with jobReference and returns Unit boxed by Results.box, without ever suspending.
 */
package app.storage2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.exam.model.JobReference;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.Results;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ClearStoredDataJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExamSessionRepository repository;
    public final JobReference jobReference;

    public ClearStoredDataJob(ExamSessionRepository examSessionRepository, JobReference jobReference, Continuation continuation) {
        super(2, continuation);
        this.repository = examSessionRepository;
        this.jobReference = jobReference;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not stored; only the repository and job reference carry over.
        return new ClearStoredDataJob(this.repository, this.jobReference, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearStoredDataJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows the exception if obj is a failed Result, so removeJob runs only
        // on a successful resume.
        kotlin.ResultKt.throwOnFailure(obj);
        this.repository.removeJob(this.jobReference);
        Unit unit = Unit.INSTANCE;
        return Results.box(unit);
    }
}
