/*
 * Holds the resume state of a suspended ItemStateHandler.handleEvent call, and on resume re-enters
 * that method with itself as the continuation.
 */
package exam.flow;

public final class BundleContinuation extends Mq.c_2 {
    public final ItemStateHandler owner;
    public Object result;
    public int label;

    public BundleContinuation(ItemStateHandler itemStateHandler, Mq.c_2 continuation) {
        super(continuation);
        this.owner = itemStateHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit and keeps the lower bits, so a label of 3 becomes -2147483645 and
        // still ends in 3.
        this.label |= Integer.MIN_VALUE;
        Object handleEvent = this.owner.handleEvent(null, this);
        return handleEvent == Lq.a_2.COROUTINE_SUSPENDED ? handleEvent : new Fq.j(handleEvent);
    }
}
