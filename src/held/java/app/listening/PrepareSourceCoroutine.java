/*
 * Coroutine body that points a MediaPlayer at the audio URL of a ListeningTemplateData. invoke
 * builds a fresh instance through create, runs invokeSuspend on it directly, and discards its
 * result, always returning Unit. The body never suspends, so it finishes in a single call. The
 * scope argument to create is ignored; only the player, the source and the continuation carry
 * over.
 */
package app.listening;

import android.media.MediaPlayer;
import android.support.v4.media.session.f_2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.template3.ListeningTemplateData;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PrepareSourceCoroutine extends SuspendLambda implements Function2 {
    public final MediaPlayer player;

    public final ListeningTemplateData source;

    public PrepareSourceCoroutine(final MediaPlayer player, final ListeningTemplateData source, final Continuation continuation) {
        super(2, continuation);
        this.player = player;
        this.source = source;
    }

    public final Continuation create(final Object o, final Continuation continuation) {
        return new PrepareSourceCoroutine(this.player, this.source, continuation);
    }

    public final Object invoke(final Object o, final Object o2) {
        final PrepareSourceCoroutine coroutine = (PrepareSourceCoroutine) this.create((CoroutineScope) o, (Continuation) o2);
        final Unit unit = Unit.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(final Object o) {
        CoroutineSingletons coroutineSingletons;
        try {
            coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // The incoming result goes through f_2.R before any work is done.
            f_2.R(o);
            // setDataSource can throw a checked IOException. The catch below hands any throwable
            // to rethrow, which throws it unchanged without declaring it.
            this.player.setDataSource(this.source.audio.url);
            return Unit.a;
        }
        catch (Throwable t) {
            // rethrow never returns; the throw statement only satisfies the compiler's need for a
            // terminating path.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
