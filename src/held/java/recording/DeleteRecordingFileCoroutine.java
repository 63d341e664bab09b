/*
 * Runs as a coroutine body that deletes the recording file whose path sits in the view model's
 * current state. create builds a fresh instance bound to the same view model, invoke chains create
 * with invokeSuspend, and invokeSuspend does the work in one pass without suspending.
 */
package recording;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteRecordingFileCoroutine extends SuspendLambda implements Function2 {
    public final AudioRecordingViewModel viewModel;

    public DeleteRecordingFileCoroutine(AudioRecordingViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DeleteRecordingFileCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DeleteRecordingFileCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The path is read when the body runs, not when the coroutine is built, so it reflects the
        // state at that moment; a null path would make the File constructor throw.
        String path = ((RecordingComponentState) this.viewModel.state.getValue()).recordingUiData.recordingFile.filePath;
        if (new File(path).exists()) {
            new File(path).delete();
        }
        // The body completes with Unit whether or not the file existed or was deleted.
        return Unit.INSTANCE;
    }
}
