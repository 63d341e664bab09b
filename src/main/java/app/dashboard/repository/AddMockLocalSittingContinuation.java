/*
 * Resumes SittingsRepositoryImpl.addMockLocalSitting through this kotlin ContinuationImpl. It
 * keeps the resumed value in result, and its fields can hold an argument, a MutableStateFlow and a
 * SittingDto.
 */
package app.dashboard.repository;

public final class AddMockLocalSittingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public final SittingsRepositoryImpl mockSittingSource;
    public java.lang.Object savedArg;
    public kotlinx.coroutines.flow.MutableStateFlow savedFlow;
    public com.valviren.kmp.core.data.dtos.SittingDto savedSitting;

    public AddMockLocalSittingContinuation(SittingsRepositoryImpl sittingsRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.mockSittingSource = sittingsRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Passes null for the five object parameters and 0 for the int one. The returned value
        // goes straight back to ContinuationImpl without wrapping.
        return this.mockSittingSource.addMockLocalSitting(null, 0, null, null, null, null, this);
    }
}
