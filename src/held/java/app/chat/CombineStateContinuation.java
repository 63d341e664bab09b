/*
 * Turns three inputs into one PracticeState: a list of answers, a boolean flag and an optional
 * HaveAChatTemplateData. invoke copies the inputs into a fresh instance and runs invokeSuspend
 * right away, and because that body never suspends, the state itself is returned. A missing
 * template gives IdleState. A set flag gives QuestionLoading. An answer count equal to the chat
 * input count gives Finished. In every other case it gives Chatting for the writing task at the
 * index given by the number of answers. Every non-idle state carries the messages built by
 * ChatViewModel.buildMessages from the same pairs, answers and closing data.
 */
package app.chat;

import android.support.v4.media.session.ThrowOnFailure;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import collections.CollectionUtils;
import collections.ListIndices;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function4;
import task.data.ChatClosingData;
import task.data.HaveAChatTemplateData;
import task.data.WritingInputData;

// Combines the given answers, end flag and chat template into the current PracticeState.
public final class CombineStateContinuation extends SuspendLambda implements Function4 {
    /**
     * Passed to buildMessages in every non-idle branch and handed on to each instance that invoke
     * creates.
     */
    public final ChatViewModel repository;
    public List<String> values;
    public boolean useCache;
    public HaveAChatTemplateData request;

    /**
     * The arity 4 given to the superclass matches the three inputs plus the continuation of
     * Function4.
     */
    public CombineStateContinuation(ChatViewModel repository, Continuation continuation) {
        super(4, continuation);
        this.repository = repository;
    }

    @Override
    public Object invoke(Object values, Object useCache, Object request, Object continuation) {
        List<String> value = (List<String>) values;
        boolean useCacheValue = (Boolean) useCache;
        HaveAChatTemplateData requestValue = (HaveAChatTemplateData) request;
        Continuation cont = (Continuation) continuation;
        // Each call gets its own instance, so one call's answers, flag and template never
        // overwrite the fields of this instance or of another call.
        CombineStateContinuation continuation2 = new CombineStateContinuation(repository, cont);
        continuation2.values = value;
        continuation2.useCache = useCacheValue;
        continuation2.request = requestValue;
        // Resumed with Unit directly; the return value is the PracticeState, never a suspension
        // marker, since no branch below suspends.
        return continuation2.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ThrowOnFailure.throwOnFailure(obj);
        List<String> responses = values;
        boolean shouldEnd = useCache;
        HaveAChatTemplateData request = this.request;
        PracticeState practiceState;
        // A null template ends here, whatever the answers or the flag hold.
        if (request == null) {
            practiceState = IdleState.INSTANCE;
        } else {
            ChatClosingData metrics = request.closingData;
            List pairs = request.chatInputData;
            String title = request.title;
            int timeLimit = request.timeLimit;
            // The count comes from chatInputData, not writingInputData, so it decides only whether
            // the chat is finished.
            int total = pairs.size();
            // The flag is checked before completion, so with 3 pairs, 3 answers and the flag set
            // the result is QuestionLoading, not Finished. Note that QuestionLoading takes title
            // before timeLimit, while Finished takes them the other way round.
            if (shouldEnd) {
                List chatMessages = CollectionUtils.toList(ChatViewModel.buildMessages(repository, pairs, responses, metrics));
                practiceState = new QuestionLoading(title, timeLimit, chatMessages);
            } else if (responses.size() == total) {
                ArrayList chatMessages = ChatViewModel.buildMessages(repository, pairs, responses, metrics);
                practiceState = new Finished(timeLimit, title, chatMessages);
            } else {
                repository.getClass();
                int questionIndex = responses.size();
                List<WritingInputData> writingInputDataList = request.writingInputData;
                int lastIndex = ListIndices.lastIndex(writingInputDataList);
                // Clamps the index so that extra answers keep showing the final writing task; for
                // example, 5 answers with lastIndex 2 selects index 2.
                if (questionIndex > lastIndex) {
                    questionIndex = lastIndex;
                }
                WritingInputData currentTask = (WritingInputData) writingInputDataList.get(questionIndex);
                String questionText = currentTask.instruction;
                Integer expectedMinWord = currentTask.minWordLimit;
                // A missing word limit becomes 0, and the same holds for the maximum below.
                int expectedMinWordInt = expectedMinWord != null ? expectedMinWord.intValue() : 0;
                Integer expectedMaxWord = currentTask.maxWordLimit;
                int expectedMaxWordInt = expectedMaxWord != null ? expectedMaxWord.intValue() : 0;
                // Compared with equals, so a task equal to the last element also counts as the
                // last task.
                boolean isLastTask = currentTask.equals(CollectionUtils.last(writingInputDataList));
                ArrayList chatMessages = ChatViewModel.buildMessages(repository, pairs, responses, metrics);
                // timeLimit and title are read again from request here; they are the same values
                // as the locals used in the other branches.
                practiceState = new Chatting(
                        expectedMinWordInt,
                        expectedMaxWordInt,
                        questionText,
                        currentTask.taskInstructions,
                        currentTask.taskInstructionLabel,
                        currentTask.taskId,
                        isLastTask,
                        request.timeLimit,
                        request.title,
                        chatMessages
                );
            }
        }
        return practiceState;
    }
}
