/*
 * Keeps the state of a suspended AudioLoggingService.sendLog call for owner; resuming stores the
 * result, sets label's top bit and calls the static sendLog again with a null argument and itself.
 */
package app.feature.auth;

import app.analytics.PendingAudioLogSession;

import app.analytics.TalkingDataSounds;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class UploadRetryContinuation extends ContinuationImpl {
    /**
     * service, uploader and request are never set here; sendLog is left to store and read them.
     */
    public AudioLoggingService service;
    public TalkingDataSounds uploader;
    public PendingAudioLogSession request;
    public Object result;
    public int label;
    public final AudioLoggingService owner;

    public UploadRetryContinuation(AudioLoggingService owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return AudioLoggingService.sendLog(owner, null, this);
    }
}
