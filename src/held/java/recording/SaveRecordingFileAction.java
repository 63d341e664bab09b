/*
 * Suspend lambda, run with a CoroutineScope receiver, that copies the owner's temporary recording
 * file to the output path in the owner's current state. It reports the outcome as a ResultValue.
 * The copy runs inside invokeSuspend, and the suspension marker is never returned.
 */
package recording;

import java.io.File;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import files.FileOps;
import app.core.model.CrashReportingProvider;
import results.ResultFailure;
import results.ResultValue;

import android.support.v4.media.session.f_2;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SaveRecordingFileAction extends SuspendLambda implements Function2 {
    public final AudioRecordingViewModel owner;

    public SaveRecordingFileAction(AudioRecordingViewModel audioRecViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = audioRecViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveRecordingFileAction(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveRecordingFileAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        f_2.R(obj);
        String str = ((RecordingComponentState) this.owner.state.getValue()).recordingUiData.outputFile.path;
        File file = new File(this.owner.tempFilePath);
        File target = new File(str);
        FileOps.copyFile(file, target, true, 4);
        // Success is judged only by the target existing after the copy, so a file already at that
        // path counts as success. On failure, the exception is first reported through the crash
        // reporter from the owner's lazy config and then wrapped.
        if (!target.exists()) {
            Exception exception = new Exception("Failed to save the recording");
            ((CrashReportingProvider) ((Lazy) this.owner.lazyConfig).getValue()).report(exception);
            ResultFailure failure = f_2.F(exception);
            return new ResultValue(failure);
        }
        return new ResultValue(Unit.INSTANCE);
    }

}
