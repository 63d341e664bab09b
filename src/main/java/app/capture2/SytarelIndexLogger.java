package app.capture2;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Logs the list of sytarel indices it receives; it has no other effect.
 */
public final class SytarelIndexLogger extends SuspendLambda implements Function2<Object, Object, Object> {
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
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    // The list is joined through string concatenation, so a null list is printed as "null".
    com.bumptech.glide.c_2.x("📸| Sytarel index list: " + (List) this.indices);
    return Unit.INSTANCE;
  }
}
