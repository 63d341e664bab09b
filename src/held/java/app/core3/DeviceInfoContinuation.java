/*
 * When resumed, it stores the incoming value in result, marks flags, and calls
 * source.getDeviceInfo again with this object as its continuation.
 */
package app.core3;

import app.coroutines2.Continuation2;

import kotlin.coroutines.Continuation;

// Resumes DeviceInfoProvider2.getDeviceInfo after a suspension.
public final class DeviceInfoContinuation extends Continuation2 {

    public Object scratch;
    public Object result;
    public final DeviceInfoProvider2 source;
    public int flags;

    public DeviceInfoContinuation(DeviceInfoProvider2 source, Continuation cont) {
        super(cont);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORs in bit 31 only, so a flags value of 0 becomes Integer.MIN_VALUE.
        flags |= Integer.MIN_VALUE;
        return source.getDeviceInfo(this);
    }
}
