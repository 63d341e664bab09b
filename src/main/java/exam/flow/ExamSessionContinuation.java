/*
 * Suspended state of SectionHeaderProvider.calculateHeaderProgress. The variant, manager, request,
 * sectionId and index fields give the method places to keep values across a suspension.
 * invokeSuspend re-enters it with null and zero in place of its arguments, together with this
 * object.
 */
package exam.flow;

import app.exam.model.ExamSectionState;
import app.flow.sittings.TestVariant;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExamSessionContinuation extends ContinuationImpl {
    public TestVariant variant;
    public SectionHeaderProvider manager;
    public ExamSectionState request;
    public String sectionId;
    public int index;
    public Object result;
    public int label;
    public final SectionHeaderProvider provider;

    public ExamSessionContinuation(SectionHeaderProvider sectionHeaderProvider, ContinuationImpl continuation) {
        super(continuation);
        this.provider = sectionHeaderProvider;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.provider.calculateHeaderProgress(null, null, 0, null, this);
    }
}
