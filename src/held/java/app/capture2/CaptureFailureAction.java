package app.capture2;

import app.flow.SytarelResourceStore;

import app.sytarel.warning.CaptureRequest2;

import androidx.camera.core.ImageCaptureException;

import app.contract.Contract;

import capture.StaticPhotoCaptureState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Reports a capture exception and marks the request's capture as failed.
 */
public final class CaptureFailureAction extends Mq.h_2 implements Function2 {
  public final PhotoCaptureHandler owner;

  public final ImageCaptureException exception;

  public final CaptureRequest2 request;

  public CaptureFailureAction(PhotoCaptureHandler photoCaptureHandler, ImageCaptureException imageCaptureException, CaptureRequest2 captureRequest2, Continuation continuation) {
    super(2, continuation);
    this.owner = photoCaptureHandler;
    this.exception = imageCaptureException;
    this.request = captureRequest2;
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Continuation create(Object obj, Continuation continuation) {
    CaptureRequest2 captureRequest2 = this.request;
    // The new block keeps the same owner, exception and request; the scope is not stored.
    return new CaptureFailureAction(this.owner, this.exception, captureRequest2, continuation);
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    CaptureFailureAction action = (CaptureFailureAction)create((CoroutineScope)obj, (Continuation)obj2);
    Unit unit = Unit.INSTANCE;
    // The result of the block is ignored, so Unit is returned whatever it yields.
    action.invokeSuspend(unit);
    return unit;
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Object invokeSuspend(Object obj) {
    Lq.a_2 coroutineSingletons = Lq.a_2.COROUTINE_SUSPENDED;
    android.support.v4.media.session.f_2.R(obj);
    PhotoCaptureHandler photoCaptureHandler = this.owner;
    // The error is reported first; the state update below happens after onError returns.
    photoCaptureHandler.errorHandler.onError(this.exception);
    Contract contract = photoCaptureHandler.repository;
    CaptureRequest2 captureRequest2 = this.request;
    ((SytarelResourceStore)contract).setCaptureState(captureRequest2.id, StaticPhotoCaptureState.CAPTURE_FAILURE);
    return Unit.INSTANCE;
  }
}
