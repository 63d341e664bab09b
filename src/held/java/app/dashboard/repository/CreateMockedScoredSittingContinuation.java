/*
 * Resumes DevRepositoryImpl.createMockedScoredSitting_hUnOzRk with this continuation. It saves the
 * incoming value and sets label's sign bit before the call.
 */
package app.dashboard.repository;

public final class CreateMockedScoredSittingContinuation extends Mq.c_2 {
    public java.lang.Object result;
    public int label;
    public final DevRepositoryImpl mockDataSource;

    public CreateMockedScoredSittingContinuation(DevRepositoryImpl devRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.mockDataSource = devRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Passes null for the four object arguments and 0 for the int one. The result is forwarded
        // as is only when it is the suspension marker, and is otherwise wrapped in Fq.j.
        java.lang.Object callResult = this.mockDataSource.createMockedScoredSitting_hUnOzRk(null, 0, null, null, null, this);
        return callResult == Lq.a_2.COROUTINE_SUSPENDED ? callResult : new Fq.j(callResult);
    }
}
