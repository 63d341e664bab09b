/*
 * Resumes UserRepositoryImpl.updateUser_gIAlu_s, the variant without the _2 suffix, with null and
 * this continuation. It holds the same state, argument and UserDto slots as
 * UpdateUserContinuation.
 */
package app.dashboard.repository;

public final class UpdateUserRetryContinuation extends Mq.c_2 {
    public java.lang.Object result;
    public int label;
    public java.lang.Object savedState;
    public java.lang.Object savedArg;
    public final UserRepositoryImpl userRepository;
    public com.valviren.mpp.data.dtos.authentication.UserDto user;

    public UpdateUserRetryContinuation(UserRepositoryImpl userRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.userRepository = userRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        java.lang.Object callResult = this.userRepository.updateUser_gIAlu_s(null, this);
        // The identity comparison means only the real marker object suspends the caller, and every
        // other value reaches it inside Fq.j.
        return callResult == Lq.a_2.COROUTINE_SUSPENDED ? callResult : new Fq.j(callResult);
    }
}
