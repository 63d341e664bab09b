/*
 * Resumes FeatureFlagRepositoryImpl.refreshSpokenData by calling the static method with the stored
 * controller and this continuation. Its answer is returned without wrapping.
 */
package app.dashboard.repository;

public final class SecondaryLookupContinuation extends Mq.c_2 {
    public java.lang.Object result;
    public int label;
    public final FeatureFlagRepositoryImpl writingController;
    public java.lang.Object savedState;

    public SecondaryLookupContinuation(FeatureFlagRepositoryImpl featureFlagRepositoryImpl, Mq.c_2 continuation) {
        super(continuation);
        this.writingController = featureFlagRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The controller is passed explicitly because refreshSpokenData is static and takes the
        // repository as its first argument.
        return FeatureFlagRepositoryImpl.refreshSpokenData(this.writingController, this);
    }
}
