/*
 * Turns an IntentOutcome into a single payment state and emits it on the owning
 * PaymentFlowController, returning Unit without suspending. A nonzero outcome code is used as the
 * result as it stands. A zero code is worked out from the intent's status, and for some statuses
 * from its next-action data, next-action type or payment method details. The resulting number then
 * selects Completed, Cancelled or one of three Failed variants.
 */
package app.payment8;

import model.StripeIntent;
import model.PaymentMethodDetails;
import model.ExamRequest;
import outcome.Dimens;
import outcome.IntentOutcome;
import errors.FeatureGroupException;
import exceptions.UnmatchedBranchException;

import com.stripe.android.model.StripeIntent$NextActionType;
import com.stripe.android.model.StripeIntent$Status;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.coroutines2.SuspendLambda;
import intrinsics.CoroutineSingletons;
import android.support.v4.media.session.f_2;

public final class IntentOutcomeCoroutine extends SuspendLambda implements Function2 {
  public final PaymentFlowController owner;
  public final IntentOutcome outcome;

  public IntentOutcomeCoroutine(PaymentFlowController paymentFlowController,
      IntentOutcome intentOutcome, Continuation continuation) {
    super(2, continuation);
    this.owner = paymentFlowController;
    this.outcome = intentOutcome;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new IntentOutcomeCoroutine(this.owner, this.outcome, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((IntentOutcomeCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(
        Unit.a);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    int i;
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    f_2.R(obj);
    List list = PaymentFlowController.pendingStates;
    PaymentFlowController paymentFlowController = owner;
    IntentOutcome intentOutcome = outcome;
    StripeIntent stripeIntent = intentOutcome.getIntent();
    // 1 completed, 2 failed, 3 cancelled, 4 timed out; 0 derives the result from the intent
    if (intentOutcome.code != 0) {
      i = intentOutcome.code;
    } else {
      StripeIntent$Status status = stripeIntent.getStatus();
      // A null status gives -1, which no case matches, so it reaches default and yields 0, the
      // unknown-error failure.
      switch (status == null ? -1
          : Dimens.$SwitchMap$com$stripe$android$model$StripeIntent$Status[status.ordinal()]) {
        case 1:
          // Without next-action data this status counts as failed (2); with next-action data, the
          // next-action type decides the result.
          if (stripeIntent.getNextActionData() == null) {
            i = 2;
            break;
          }
          StripeIntent$NextActionType type = intentOutcome.getIntent().getNextActionType();
          // A missing type (-1) or case 1 to 6 counts as cancelled and case 7 to 13 as completed;
          // any other index throws UnmatchedBranchException.
          switch (type == null ? -1
              : Dimens.$SwitchMap$com$stripe$android$model$StripeIntent$NextActionType[type.ordinal()]) {
            case -1:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
              i = 3;
              break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
              i = 1;
              break;
            default:
              throw new UnmatchedBranchException();
          }
          break;
        case 2:
          i = 3;
          break;
        case 3:
          i = 2;
          break;
        case 4:
        case 5:
        case 6:
          i = 1;
          break;
        case 7:
          // This status counts as completed only when the payment method has details that report
          // delayed settlement. A missing method, missing details or no delayed settlement falls
          // through to 0.
          ExamRequest paymentMethod = intentOutcome.getIntent().getPaymentMethod();
          if (paymentMethod != null) {
            PaymentMethodDetails details = paymentMethod.details;
            if (details != null && details.hasDelayedSettlement()) {
              i = 1;
              break;
            }
          }
          // falls through
        default:
          i = 0;
          break;
      }
    }

    // 1 gives Completed, 2 a Failed tagged failedIntentOutcomeError, 3 Cancelled and 4 a Failed
    // tagged timedOutIntentOutcomeError. Any other value, including a derived 0, becomes the
    // unknown-error Failed. For example, a zero code with a status that maps to case 3 gives 2,
    // and so a Failed carrying the outcome message. Every branch passes the intent as the third
    // argument.
    PaymentFlowController.emit$default(paymentFlowController, i != 1 ? i != 2
        ? i != 3 ? i != 4 ? new Failed(new FeatureGroupException(com.google.android.gms.internal.mlkit_common.a_2.q("Payment fails due to unknown error. \n", intentOutcome.getMessage()), "unknownIntentOutcomeError")) : new Failed(new FeatureGroupException(com.google.android.gms.internal.mlkit_common.a_2.q("Payment fails due to time out. \n", intentOutcome.getMessage()), "timedOutIntentOutcomeError")) : Cancelled.instance : new Failed(new FeatureGroupException(intentOutcome.getMessage(), "failedIntentOutcomeError")) : new Completed(intentOutcome.getIntent()), intentOutcome.getIntent(), null, 4);
    return Unit.a;
  }
}
