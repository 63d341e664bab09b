/*
 * Asks the Google Pay client whether the device can pay with four card networks and two
 * authentication methods, and answers through a coroutine continuation. isGPayAvailable builds the
 * readiness JSON, submits it as a read call on the payments client, and registers a completion
 * listener that receives both the pending continuation and this checker. The answer therefore
 * reaches the caller through that listener, not from the read call itself.
 */
package app.payment3;

import app.api.TaskCallBuilder;
import app.binding.ImageBindingAdapter;
import app.callbacks.InputBinder;
import app.core.model.CrashReportingProvider;
import app.intrinsics.SuspendMarker;
import app.listeners.CompletionListener;
import app.suspend.PendingContinuation;
import app.wallet.GoogleApiClient;
import app.wallet.ReadyToPayRequest;

import com.valviren.mpp.domain.payment.usecases.GPaySupportCheckUseCase;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;

import kotlin.coroutines.Continuation;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Checks whether Google Pay is available on the device.
 */
public final class GPaySupportChecker implements GPaySupportCheckUseCase {
    public final GoogleApiClient paymentsClient;
    public final CrashReportingProvider errorReporter;

    public GPaySupportChecker(GoogleApiClient paymentsClient, CrashReportingProvider errorReporter) {
        this.paymentsClient = paymentsClient;
        this.errorReporter = errorReporter;
    }

    @Override
    public final Object isGPayAvailable(Continuation continuation) {
        try {
            PendingContinuation pending = new PendingContinuation(ImageBindingAdapter.intercepted(continuation));

            // JSONObject.put can throw the checked JSONException, which reaches the catch below.
            String requestJson = new JSONObject()
                    .put("allowedAuthMethods", new JSONArray()
                            .put("PAN_ONLY")
                            .put("CRYPTOGRAM_3DS"))
                    .put("allowedCardNetworks",
                            new JSONArray()
                                    .put("AMEX")
                                    .put("DISCOVER")
                                    .put("MASTERCARD")
                                    .put("VISA"))
                    .toString();
            ReadyToPayRequest isReadyToPayRequest = new ReadyToPayRequest();
            Preconditions.checkNotNull(requestJson, "isReadyToPayRequestJson cannot be null!");
            isReadyToPayRequest.json = requestJson;

            GoogleApi api = this.paymentsClient;
            TaskCallBuilder callBuilder = TaskApiCall.builder();
            callBuilder.methodKey = 23705;
            callBuilder.run = new InputBinder(isReadyToPayRequest, 13);
            // The listener holds the pending continuation, so whatever the read task yields is
            // delivered through it.
            api.doRead(callBuilder.build()).addOnCompleteListener(new CompletionListener(pending, this, 2));

            Object result = pending.getResult();
            SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
            return result;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown as is; the outer throw is never reached
            // because sneakyThrow itself throws.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time; the RuntimeException return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
