/*
 * Builds start-of-section content from a page index and a section record. invoke copies the page
 * number and section into a fresh instance with the same variant and runs invokeSuspend at once.
 * That body never suspends and returns a SectionStartContent. The content holds the id, a
 * one-based part label, the page index, the display name and the description lines.
 */
package exam.flow;

import app.exam.model2.SectionStartContent;
import com.valviren.kmp.exam.data.dtos.SectionDTO;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class SectionPartMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Filled in on the fresh instance that invoke creates, not on the instance that receives the
     * call.
     */
    public int pageIndex;
    public SectionDTO section;
    // Both variants map a section the same way
    public final int variant;

    public SectionPartMapper(int n, Continuation continuation, int variant) {
        // invoke always passes 3, matching its three arguments.
        super(n, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object page, Object sectionDto, Object continuation) {
        switch (this.variant) {
            case 0: {
                // A new instance per call keeps separate invocations from sharing the pageIndex
                // and section fields.
                SectionPartMapper sectionPartMapper = new SectionPartMapper(3, (Continuation)continuation, 0);
                sectionPartMapper.pageIndex = ((Number)page).intValue();
                sectionPartMapper.section = (SectionDTO)sectionDto;
                return sectionPartMapper.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                SectionPartMapper sectionPartMapper = new SectionPartMapper(3, (Continuation)continuation, 1);
                sectionPartMapper.pageIndex = ((Number)page).intValue();
                sectionPartMapper.section = (SectionDTO)sectionDto;
                return sectionPartMapper.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch (this.variant) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the value carries a failure; from invoke the value is Unit, so this
                // passes.
                ResultKt.throwOnFailure(object);
                int n = this.pageIndex;
                SectionDTO sectionDTO = this.section;
                object = sectionDTO.getId();
                // The index is zero-based, so a section with index 2 is labelled Part 3.
                String partLabel = "Part " + (sectionDTO.getIndex() + 1);
                List lines = sectionDTO.descriptionLines();
                // Null description lines stay null instead of becoming an empty list; otherwise
                // the lines are converted with toList.
                List list = lines != null ? CollectionsKt.toList(lines) : null;
                return new SectionStartContent((String)object, partLabel, new Integer(n), sectionDTO.getDisplayName(), list, null);
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Same checks and mapping as variant 0, so both variants give equal content for
                // the same page and section.
                ResultKt.throwOnFailure(object);
                int n = this.pageIndex;
                SectionDTO sectionDTO = this.section;
                object = sectionDTO.getId();
                String partLabel = "Part " + (sectionDTO.getIndex() + 1);
                List lines = sectionDTO.descriptionLines();
                List list = lines != null ? CollectionsKt.toList(lines) : null;
                return new SectionStartContent((String)object, partLabel, new Integer(n), sectionDTO.getDisplayName(), list, null);
            }
        }
    }
}
