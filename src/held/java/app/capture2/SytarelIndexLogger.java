package app.capture2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Logs the list of sytarel indices it receives; it has no other effect.
 */
public final class SytarelIndexLogger extends Mq.h_2 implements Function2 {
  public Object indices;

  public SytarelIndexLogger(int i, Continuation continuation) {
    super(i, continuation);
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Continuation create(Object obj, Continuation continuation) {
    SytarelIndexLogger continuation2 = new SytarelIndexLogger(2, continuation);
    continuation2.indices = obj;
    return continuation2;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    // The block is run directly and its return value is ignored, so this call always returns Unit,
    // even if the block suspends.
    SytarelIndexLogger logger = (SytarelIndexLogger) create((List)obj, (Continuation)obj2);
    Unit unit = Unit.INSTANCE;
    logger.invokeSuspend(unit);
    return unit;
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Object invokeSuspend(Object result) {
    Lq.a_2 coroutineSingletons = Lq.a_2.COROUTINE_SUSPENDED;
    android.support.v4.media.session.f_2.R(result);
    // The list is joined through string concatenation, so a null list is printed as "null".
    com.bumptech.glide.c_2.x("📸| Sytarel index list: " + (List) this.indices);
    return Unit.INSTANCE;
  }
}
