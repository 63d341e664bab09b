/*
 * When resumed, it calls InstallationRepository.access$getInstallStatistics with the stored
 * repository and itself. A finished answer is turned into a Result, and a suspension marker is
 * passed back untouched.
 */
package app.core3;

import app.coroutines.CoroutineSingletons;
import app.coroutines2.Continuation2;
import app.results.Result;

// Resumes the install statistics call and wraps its value in a Result.
public final class ResultContinuation extends Continuation2 {

    public Object scratch;
    public Object result;
    public final InstallationRepository repository;
    public int flags;
    public int index;

    public ResultContinuation(InstallationRepository repository, Continuation2 cont) {
        super(cont);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object unused) {
        this.result = unused;
        this.flags |= Integer.MIN_VALUE;
        Enum o = InstallationRepository.access$getInstallStatistics(this.repository, 0, this);
        // The comparison is by identity. The marker is returned as it is, and only any other value
        // is wrapped in a Result.
        if (o == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return new Result(o);
    }
}
