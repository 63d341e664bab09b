/*
 * Resumes UserRepositoryImpl.updateUser_0E7RQCE, passing two nulls and this continuation. It
 * stores the resumed value in result and offers slots for state, an argument, a value and a
 * UserUpdate.
 */
package app.dashboard.repository;

import app.user.UserUpdate;

public final class UpdateUserWithSessionContinuation extends Mq.c_2 {
    public java.lang.Object result;
    public int label;
    public final UserRepositoryImpl userRepository;
    public java.lang.Object savedState;
    public java.lang.Object savedArg;
    public java.lang.Object savedValue;
    public UserUpdate userUpdate;

    public UpdateUserWithSessionContinuation(UserRepositoryImpl userRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.userRepository = userRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // This is the two-argument overload, unlike the single-argument updateUser calls in the
        // sibling classes.
        java.lang.Object callResult = this.userRepository.updateUser_0E7RQCE(null, null, this);
        // COROUTINE_SUSPENDED is returned bare so the caller suspends. A completed value is
        // wrapped in Fq.j.
        return callResult == Lq.a_2.COROUTINE_SUSPENDED ? callResult : new Fq.j(callResult);
    }
}
