/*
 * Re-enters OrdersRepositoryImpl.activateConnectCode_yxL6bBk with this object as its continuation,
 * storing the value it is resumed with in result. A COROUTINE_SUSPENDED answer is passed back
 * unchanged, and any other answer is wrapped.
 */
package app.dashboard.repository;

public final class ActivateConnectCodeContinuation extends Mq.c_2 {
    public java.lang.Object result;
    public int label;
    public final OrdersRepositoryImpl connectCodeRepository;

    public ActivateConnectCodeContinuation(OrdersRepositoryImpl ordersRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.connectCodeRepository = ordersRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so a label of 1 becomes -2147483647
        // and the low 31 bits are kept.
        this.label |= Integer.MIN_VALUE;
        java.lang.Object callResult = this.connectCodeRepository.activateConnectCode_yxL6bBk(null, null, null, null, this);
        return callResult == Lq.a_2.COROUTINE_SUSPENDED ? callResult : new Fq.j(callResult);
    }
}
