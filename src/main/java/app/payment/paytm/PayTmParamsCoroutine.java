/*
 * Coroutine body that turns PayTM order details into a PayTMParams request. invoke builds a fresh
 * copy through create and runs invokeSuspend at once with Unit. The body has no suspension point,
 * so in one pass it validates the order fields, fills the PaytmOrder parameter map and returns the
 * PayTMParams as its result. A bad field ends the coroutine with an IllegalArgumentException.
 */
package app.payment.paytm;

import android.text.TextUtils;

import com.valviren.mpp.domain.payment.models.paytm.PayTMOrderDetails;

import java.util.HashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import paytmsdk.PayTMParams;
import paytmsdk.PaytmOrder;

public final class PayTmParamsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PayTMViewModel $callback;
    public final PayTMOrderDetails $orderDetails;

    public PayTmParamsCoroutine(PayTMOrderDetails payTMOrderDetails, PayTMViewModel payTMViewModel, Continuation continuation) {
        // Arity 2 matches Function2: the CoroutineScope receiver and the continuation.
        super(2, continuation);
        this.$orderDetails = payTMOrderDetails;
        this.$callback = payTMViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PayTmParamsCoroutine(this.$orderDetails, this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PayTmParamsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value carries a failure, it is rethrown before any field is read.
        ResultKt.throwOnFailure(obj);
        PayTMOrderDetails payTMOrderDetails = this.$orderDetails;
        String orderId = payTMOrderDetails.getPayTMOrderId();
        String mid = payTMOrderDetails.getMid();
        String txnToken = payTMOrderDetails.getTxnToken();
        String amount = payTMOrderDetails.getAmount();
        String callbackURL = payTMOrderDetails.getCallbackURL();
        PaytmOrder order = new PaytmOrder();
        // The checks run in this order and the first failing one throws, with TextUtils.isEmpty
        // treating null and "" alike: orderId, mid, txnToken, then callbackURL. amount is never
        // checked, so it can reach the map as empty or null.
        if (TextUtils.isEmpty(orderId)) {
            throw new IllegalArgumentException("Invalid orderId");
        }
        if (TextUtils.isEmpty(mid)) {
            throw new IllegalArgumentException("Invalid mid");
        }
        if (TextUtils.isEmpty(txnToken)) {
            throw new IllegalArgumentException("Invalid txnToken");
        }
        if (TextUtils.isEmpty(callbackURL)) {
            throw new IllegalArgumentException("Invalid callbackurl");
        }
        HashMap hashMap = new HashMap();
        // The map is attached to the order before filling, so each put below lands in
        // order.paramMap under the key names shown.
        order.paramMap = hashMap;
        hashMap.put("ORDER_ID", orderId);
        hashMap.put("TXN_AMOUNT", amount);
        hashMap.put("MID", mid);
        hashMap.put("TXN_TOKEN", txnToken);
        hashMap.put("CALLBACK_URL", callbackURL);
        // This value is the coroutine result; it pairs the filled order with the view model passed
        // to the constructor.
        return new PayTMParams(order, this.$callback);
    }
}
