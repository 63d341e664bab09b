/*
 * A suspend block that copies sourceFile to a File built from targetPath, then deletes sourceFile
 * and returns File.delete's result as a Boolean. create makes a fresh copy bound to a new
 * continuation, and invoke starts that copy at once with Unit. The body never suspends, so its
 * result comes straight back to the caller.
 */
package app.sytarel.ui;

import app.io.FileUtils;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FileDeleteTask extends SuspendLambda implements Function2 {
    public final File sourceFile;
    public final String targetPath;

    public FileDeleteTask(File file, String str, Continuation continuation) {
        super(2, continuation);
        this.sourceFile = file;
        this.targetPath = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The copy carries the same source and target, so every run of the block works on the same
        // paths.
        return new FileDeleteTask(this.sourceFile, this.targetPath, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((FileDeleteTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before any file is touched.
        ResultKt.throwOnFailure(result);
        File file = new File(this.targetPath);
        File file2 = this.sourceFile;
        // Copies the source tree over the target, then removes the source.
        FileUtils.copyRecursively(file2, file, true, 4);
        // The Boolean is File.delete's own answer: true only when the source path was removed.
        return Boolean.valueOf(file2.delete());
    }
}
