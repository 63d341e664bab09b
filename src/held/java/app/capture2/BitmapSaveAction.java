package app.capture2;

import android.graphics.Bitmap;

import java.io.Serializable;

import capture.PhotoCaptureOptions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Saves a bitmap with the given name and options through the saver, as a coroutine block.
 */
public final class BitmapSaveAction extends Mq.h_2 implements Function2 {
  public final String name;

  public final PhotoCaptureOptions options;

  public final FlowRouter saver;

  public final Bitmap bitmap;

  public BitmapSaveAction(FlowRouter flowRouter, String str, Bitmap bitmap, PhotoCaptureOptions photoCaptureOptions, Continuation continuation) {
    super(2, continuation);
    this.saver = flowRouter;
    this.name = str;
    this.bitmap = bitmap;
    this.options = photoCaptureOptions;
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Continuation create(Object obj, Continuation continuation) {
    // The new block reuses this one's saver, name, bitmap and options; the scope argument is not
    // kept.
    Bitmap bitmap = this.bitmap;
    PhotoCaptureOptions photoCaptureOptions = this.options;
    return new BitmapSaveAction(this.saver, this.name, bitmap, photoCaptureOptions, continuation);
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    return ((BitmapSaveAction)create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Object invokeSuspend(Object obj) {
    Lq.a_2 coroutineSingletons = Lq.a_2.COROUTINE_SUSPENDED;
    android.support.v4.media.session.f_2.R(obj);
    // Runs in one step with no suspension point, so there is no state to restore.
    Serializable serializableExtra = this.saver.saveBitmap(this.name, this.bitmap, this.options);
    // The saved value is always wrapped in Fq.j, so callers unwrap it.
    return new Fq.j(serializableExtra);
  }
}
