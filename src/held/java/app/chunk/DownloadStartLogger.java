/*
 * Suspending two-argument lambda that logs a start line for a DownloadTask's request token to
 * standard output. Calling invoke builds a fresh copy bound to the same task, runs its body once
 * with Unit and returns Unit.
 */
package app.chunk;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

import app.suspension.CoroutineSingletons;

import app.text.StringFormatter;

public final class DownloadStartLogger extends SuspendLambda implements Function2 {
    public final DownloadTask owner;

    public DownloadStartLogger(DownloadTask downloadTask, Continuation continuation) {
        super(2, continuation);
        this.owner = downloadTask;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownloadStartLogger(this.owner, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a FlowCollector and the second a Continuation. The collector
        // is not kept by create.
        DownloadStartLogger downloadStartLogger = (DownloadStartLogger) create((FlowCollector) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        downloadStartLogger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs before the message is built, so if it throws for the incoming result, nothing is
        // printed.
        android.support.v4.media.session.f_2.R(obj);
        // For a token value such as abc, this prints "[DOWNLOAD] Starting download for abc.".
        String str = StringFormatter.concat("[DOWNLOAD] Starting download for ", this.owner.request.token, ".");
        System.out.println((Object) str);
        return Unit.INSTANCE;
    }
}
