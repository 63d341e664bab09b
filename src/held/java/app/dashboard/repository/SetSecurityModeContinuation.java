/*
 * Resumes SecurityModeRepositoryImpl.setSecurityMode_gIAlu_s with null and this continuation,
 * saving the resumed value in result beforehand.
 */
package app.dashboard.repository;

public final class SetSecurityModeContinuation extends Mq.c_2 {
    public java.lang.Object result;
    public int label;
    public final SecurityModeRepositoryImpl securityStore;

    public SetSecurityModeContinuation(SecurityModeRepositoryImpl securityModeRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.securityStore = securityModeRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        // Setting the top bit turns label 0 into Integer.MIN_VALUE, -2147483648, and keeps any
        // other step number in the low bits.
        this.label |= Integer.MIN_VALUE;
        java.lang.Object securityMode = this.securityStore.setSecurityMode_gIAlu_s(null, this);
        return securityMode == Lq.a_2.COROUTINE_SUSPENDED ? securityMode : new Fq.j(securityMode);
    }
}
