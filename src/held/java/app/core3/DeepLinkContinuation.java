/*
 * When resumed, it records the incoming value in result, marks flags, and calls
 * repository.getInstallationDeepLink again with this object, returning whatever that call returns.
 */
package app.core3;

import app.coroutines2.Continuation2;

import kotlin.coroutines.Continuation;

// Resumes InstallationRepository.getInstallationDeepLink after a suspension.
public final class DeepLinkContinuation extends Continuation2 {

    public InstallationRepository owner;
    public Object result;
    public final InstallationRepository repository;
    public int flags;

    public DeepLinkContinuation(InstallationRepository repository, Continuation cont) {
        super(cont);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only bit 31, so a flags value of 2 becomes Integer.MIN_VALUE + 2 and the low bits
        // are unchanged.
        flags |= Integer.MIN_VALUE;
        return repository.getInstallationDeepLink(this);
    }
}
