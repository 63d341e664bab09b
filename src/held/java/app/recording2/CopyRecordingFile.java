/*
 * Coroutine body that copies the temporary recording at tempPath to the path stored under
 * "recording-info" in the view model's saved state, then returns the destination File. create
 * builds a fresh instance bound to a new continuation, and invoke runs that instance's
 * invokeSuspend with Unit. The body has no suspension point, so it completes in one call.
 */
package app.recording2;

import recording.FinalRecordingInfo;

import java.io.File;

import android.support.v4.media.session.f_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CopyRecordingFile extends SuspendLambda implements Function2 {
    public final String tempPath;
    public final TempRecordingViewModel recorder;

    public CopyRecordingFile(String str, TempRecordingViewModel tempRecordingViewModel, Continuation continuation) {
        super(2, continuation);
        this.tempPath = str;
        this.recorder = tempRecordingViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CopyRecordingFile(this.tempPath, this.recorder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CopyRecordingFile) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        f_2.R(obj);
        File file = new File(this.tempPath);
        FinalRecordingInfo finalRecordingInfo = (FinalRecordingInfo) this.recorder.savedStateHandle.b("recording-info");
        // A null lookup result skips the copy and reaches the exception below, failing the
        // coroutine instead of returning a file.
        if (finalRecordingInfo != null) {
            File file2 = new File(finalRecordingInfo.path);
            // Copies the temporary recording to its final path, overwriting any existing file.
            Rq.l_2.M(file, file2, true, 4);
            return file2;
        }
        throw new IllegalStateException("Missing FinalRecordingInfo!");
    }
}
