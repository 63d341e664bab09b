/*
 * Coroutine body that points the fragment's mediaPlayer at the stored source string and then
 * prepares it; invoke builds a fresh copy through create and runs it at once, so every copy shares
 * the same fragment and source.
 */
package lordevia;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.support.v4.media.session.ThrowOnFailure;

import com.valviren.features.talvenex.lordevia.LordeViaFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PreparePlayerSuspend extends SuspendLambda implements Function2 {
    public final LordeViaFragment fragment;
    public final String source;

    public PreparePlayerSuspend(LordeViaFragment lordeViaFragment, String str, Continuation continuation) {
        super(2, continuation);
        this.fragment = lordeViaFragment;
        this.source = str;
    }

    /**
     * Keeps fragment and source, takes the new continuation; the first argument is ignored.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PreparePlayerSuspend(this.fragment, this.source, continuation);
    }

    /**
     * Runs the copy once with Unit as incoming result and returns Unit whatever the body gives;
     * its exceptions reach the caller.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        PreparePlayerSuspend copy = (PreparePlayerSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit result = Unit.INSTANCE;
        copy.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ThrowOnFailure.throwOnFailure(obj);
            // prepare is reached only if setDataSource returned normally.
            this.fragment.mediaPlayer.setDataSource(this.source);
            this.fragment.mediaPlayer.prepare();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // rethrow never returns, so the caught Throwable leaves this method unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions of the media player without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so it cannot fail and checked exceptions pass through
        // unchanged.
        throw (T) thrown;
    }
}
