/*
 * Resumes a suspended SectionStartConsumer.consumeSectionStart call by storing the resume value in
 * result and calling the method again with this continuation.
 */
package exam.flow;

public final class GateContinuation extends Mq.c_2 {
    public final SectionStartConsumer owner;
    public Object result;
    public int label;

    public GateContinuation(SectionStartConsumer sectionStartConsumer, Mq.c_2 continuation) {
        super(continuation);
        this.owner = sectionStartConsumer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so the low bits of label survive.
        this.label |= Integer.MIN_VALUE;
        Object consumeSectionStart = this.owner.consumeSectionStart(null, this);
        // The Lq.a_2.COROUTINE_SUSPENDED value passes through unwrapped; other values are wrapped
        // in Fq.j.
        return consumeSectionStart == Lq.a_2.COROUTINE_SUSPENDED ? consumeSectionStart : new Fq.j(consumeSectionStart);
    }
}
