package app.remote.service;

import app.dashboard.repository.SetUpContinuation;
import java.util.Map;

/**
 * Callbacks for the stages of a payment flow, from init and load to completion, cancel or failure.
 */
public interface PaymentCallback {
    void onCancel();

    void onComplete(Object obj, String str);

    void onFailure(SetUpContinuation setUpContinuation);

    void onInit(Object obj, String str);

    void onLoad(Object obj, String str);

    void onMessage(String str);

    void onResult(String str, Map map);
}
