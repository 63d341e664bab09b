/*
 * Declares seven payment callbacks; all but onFailure return void, while onFailure suspends,
 * taking a Continuation of Unit and returning Object.
 */
package app.remote.service;

import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PaymentCallback {
    void onCancel();

    void onComplete(Object obj, String str);

    Object onFailure(Continuation<? super Unit> continuation);

    void onInit(Object obj, String str);

    void onLoad(Object obj, String str);

    void onMessage(String str);

    void onResult(String str, Map<String, Object> map);
}
