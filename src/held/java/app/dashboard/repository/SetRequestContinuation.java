/*
 * Resumes ReviewRepositoryImpl.setRequest_gIAlu_s with null and this continuation. The incoming
 * value is saved in result and label's top bit is set first.
 */
package app.dashboard.repository;

public final class SetRequestContinuation extends Mq.c_2 {
    public java.lang.Object result;
    public int label;
    public final ReviewRepositoryImpl requestStore;

    public SetRequestContinuation(ReviewRepositoryImpl reviewRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.requestStore = reviewRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        java.lang.Object request = this.requestStore.setRequest_gIAlu_s(null, this);
        // The identity check lets suspension propagate, while any completed value is boxed in
        // Fq.j.
        return request == Lq.a_2.COROUTINE_SUSPENDED ? request : new Fq.j(request);
    }
}
