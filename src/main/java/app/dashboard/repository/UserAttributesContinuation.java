package app.dashboard.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Carries the paused state of UserAttributesRepository.getUserAttributes. It holds a saved
 * argument and four strings (push token, country, attribution data and device info) while the call
 * is suspended, and on resumption it re-enters that method with this frame.
 */
public final class UserAttributesContinuation
extends ContinuationImpl {
    public Object savedArgument;
    /**
     * These four strings keep values gathered before a suspension so they can be used again on
     * resumption.
     */
    public String pushToken;
    public String userCountry;
    public String attributionData;
    public String deviceInfo;
    public Object result;
    public int label;
    public final UserAttributesRepository this$0;

    public UserAttributesContinuation(UserAttributesRepository userAttributesRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = userAttributesRepository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getUserAttributes(this);
    }
}
