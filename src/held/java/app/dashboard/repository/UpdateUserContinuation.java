/*
 * Resumes UserRepositoryImpl.updateUser_gIAlu_s_2 with null and this continuation. It keeps the
 * resumed value in result, along with spare slots for state, an argument and a UserDto.
 */
package app.dashboard.repository;

public final class UpdateUserContinuation extends Mq.c_2 {
    public java.lang.Object result;
    public int label;
    public java.lang.Object savedState;
    public java.lang.Object savedArg;
    public final UserRepositoryImpl userRepository;
    public com.valviren.mpp.data.dtos.authentication.UserDto user;

    public UpdateUserContinuation(UserRepositoryImpl userRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.userRepository = userRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Targets the _2 variant; UpdateUserRetryContinuation calls updateUser_gIAlu_s instead. A
        // suspension marker passes through, and other results are wrapped in Fq.j.
        java.lang.Object callResult = this.userRepository.updateUser_gIAlu_s_2(null, this);
        return callResult == Lq.a_2.COROUTINE_SUSPENDED ? callResult : new Fq.j(callResult);
    }
}
