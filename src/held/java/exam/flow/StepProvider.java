package exam.flow;

/**
 * Suspending source of a step; it may return COROUTINE_SUSPENDED.
 */
public interface StepProvider {
    Object produceStep(Mq.c_2 continuation);
}
