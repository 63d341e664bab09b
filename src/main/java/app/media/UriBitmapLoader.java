/*
 * Loads a bitmap from a content Uri, passes it with 90.0F to d_2.I, and saves the result back to
 * the same Uri through the same ContentResolver, returning what saveBitmapToUri returns. The body
 * does not suspend, so invoke runs it to completion and returns its result directly.
 */
package app.media;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.ui.util.ComposeHelpers;
import com.bumptech.glide.d_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UriBitmapLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentResolver resolver;
    public final Uri uri;

    public UriBitmapLoader(ContentResolver resolver, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; the copy keeps the same resolver and uri.
        return new UriBitmapLoader(this.resolver, this.uri, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UriBitmapLoader)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one, before any reading or
        // writing.
        kotlin.ResultKt.throwOnFailure(object);
        ContentResolver contentResolver = this.resolver;
        Uri target = this.uri;
        Bitmap rotated = d_2.I(ComposeHelpers.decodeBitmapFromUri(contentResolver, target, null), 90.0F);
        return ComposeHelpers.saveBitmapToUri(contentResolver, rotated, target);
    }
}
