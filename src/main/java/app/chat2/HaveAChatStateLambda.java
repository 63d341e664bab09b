/*
 * Turns the list of messages sent so far and a loading flag into the chat screen's ResultState.
 * Each invoke call builds a fresh instance, stores the two arguments on it and runs invokeSuspend
 * straight away, which never suspends. A true flag yields a loading state; a list the same size as
 * the owner's initial messages yields a finished state; any other size yields an active chat with
 * a word range. Every branch builds its message list through ChatViewModel.buildChatMessages.
 */
package app.chat2;

import kotlin.collections.CollectionsKt;
import java.util.Collections;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import app.chat.Chatting;
import app.chat.Finished;
import app.chat.HaveAChatMessage;
import app.chat.QuestionLoading;
import app.chat.ResultState;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

public final class HaveAChatStateLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List items1;
    public boolean flag;

    public final ChatViewModel owner;

    public HaveAChatStateLambda(ChatViewModel chatViewModel, Continuation continuation) {
        super(3, continuation);
        this.owner = chatViewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        boolean z = ((Boolean) p2).booleanValue();
        Continuation continuation = (Continuation) p3;
        // A new instance per call keeps items1 and flag from being shared between calls.
        HaveAChatStateLambda copy = new HaveAChatStateLambda(this.owner, continuation);
        copy.items1 = (List) p1;
        copy.flag = z;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure; invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        List items = this.items1;
        boolean flag = this.flag;
        ChatViewModel owner = this.owner;
        // The flag is checked before the size, so loading wins even when every question is
        // answered.
        if (flag) {
            List<HaveAChatMessage> buildChatMessages = ChatViewModel.buildChatMessages(owner, owner.initialMessages, items, owner.closingMessage);
            ResultState result = new QuestionLoading(200, "Have a chat with Luigi", Collections.unmodifiableList(buildChatMessages));
            return result;
        }
        int size = items.size();
        int size2 = owner.initialMessages.size();
        HaveAChatMessage haveAChatMessage = owner.closingMessage;
        List items2 = owner.initialMessages;
        // Only an exact size match finishes the chat; a list longer than initialMessages still
        // falls through to Chatting.
        if (size == size2) {
            return new Finished(200, "Have a chat with Luigi", ChatViewModel.buildChatMessages(owner, items2, items, haveAChatMessage));
        } else {
            // the word range grows with every message already sent
            int num_words_min2 = ((items.size() + 1) * 5);
            // With two messages sent, min is (2+1)*5 = 15 and max is (2+1)*10 = 30, giving "Write
            // between 15-30 words."
            int num_words_max2 = ((items.size() + 1) * 10);
            List instructions = Collections.singletonList("Write between " + num_words_min2 + "-" + num_words_max2 + " words.");
            // True when the item count equals the last index of initialMessages, for example 3
            // items against 4 initial messages.
            boolean isLastQuestion = items.size() == CollectionsKt.getLastIndex(items2);
            ArrayList messages = ChatViewModel.buildChatMessages(owner, items2, items, haveAChatMessage);
            return new Chatting(num_words_min2, num_words_max2, "Have a chat", instructions, "", "", isLastQuestion, 200, "Have a chat with Luigi", messages);
        }
    }
}
