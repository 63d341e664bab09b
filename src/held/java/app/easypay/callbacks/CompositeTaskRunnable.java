/*
 * Runs one of three unrelated jobs, chosen by the kind fixed at construction, on whatever thread
 * executes it. The loosely typed payload, code, subject and detail fields carry that job's inputs
 * and must be set before run. Kind 0 comes from a JavaScript callback and turns an event code into
 * changes on the browser fragment's views, or into saving a user id in shared preferences. Kind 1
 * handles the result of a deferred deep link fetch: on success it parses the JSON, validates the
 * link, logs a campaign event and may broadcast an intent. Any other kind asks the service whether
 * it finished the upload for a start id and then completes the wakeful intent.
 */
package app.easypay.callbacks;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.measurement.zzok;
import com.google.gson.Gson;

import easypay.appinvoke.actions.EasypayBrowserFragment;
import easypay.appinvoke.manager.Constants;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefsWrapper;
import services.ServiceContext;
import logging.TypeInfoFactory;
import resources.ViewIds;
import tasks.TaskHolder;

import app.analytics3.AnalyticsAppState;
import app.analytics3.AnalyticsConfig;
import app.analytics3.AnalyticsCore;
import app.analytics3.AnalyticsFlags;
import app.analytics3.AnalyticsLogger;
import app.analytics3.AnalyticsService;
import app.analytics3.DeepLinkValidator;

/**
 * The fields are public and unsynchronized, so they should be filled before the runnable is handed
 * to another thread.
 */
public final class CompositeTaskRunnable implements Runnable {

    /**
     * Selects the branch of run; being final, one instance always does the same job.
     */
    public final int kind;

    /**
     * Its type depends on kind: the WebAssistListener for kind 0, the response bytes for kind 1,
     * and the Intent to finish for other kinds.
     */
    public Object payload;
    /**
     * Event code for kind 0, HTTP status for kind 1, service start id otherwise.
     */
    public int code;

    /**
     * Message text for kind 0, a TaskHolder for kind 1, a ServiceContext otherwise.
     */
    public Object subject;
    /**
     * User id for kind 0, the IOException or null for kind 1, an AnalyticsLogger otherwise.
     */
    public Object detail;

    public CompositeTaskRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WebAssistListener webAssistListener = (WebAssistListener) this.payload;
                int eventCode = this.code;
                if (eventCode == 106) {
                    webAssistListener.getClass();
                    throw null;
                }
                // Code 108 clears the current value of the pending form event, but only when the
                // event has a view and its fragment is still attached; otherwise nothing changes.
                if (eventCode == 108) {
                    FormEvent formEvent = webAssistListener.fragment.f;
                    if (formEvent != null && formEvent.view != null) {
                        Fragment fragment = formEvent.fragment;
                        if (fragment != null && fragment.isAdded()) {
                            formEvent.currentValue = "";
                        }
                    }
                    return;
                }
                // Code 157 saves the user id only while the remember checkbox is ticked; the
                // stored value is a JSON map of id lists that is read, updated and written back.
                if (eventCode == 157) {
                    if (webAssistListener.userIdCheckBox != null && webAssistListener.userIdCheckBox.isChecked()) {
                        try {
                            EasypayBrowserFragment easypayBrowserFragment = webAssistListener.fragment;
                            // The save is skipped when the fragment exists but its t flag is off;
                            // code 159 copies that flag from checkbox C.
                            if (easypayBrowserFragment != null && !easypayBrowserFragment.t) {
                                return;
                            }
                            Context applicationContext = webAssistListener.activity.getApplicationContext();
                            PrefsWrapper prefsWrapper = new PrefsWrapper();
                            if (applicationContext != null) {
                                prefsWrapper.context = applicationContext;
                                // Mode 0 is Context.MODE_PRIVATE, so only this app can read the
                                // file.
                                prefsWrapper.preferences = applicationContext.getSharedPreferences("PaytmAsist", 0);
                            }
                            SharedPreferences.Editor edit = prefsWrapper.preferences.edit();
                            String savedUserIds = prefsWrapper.getString("USER_ID_NET_BANK_KEY", "");
                            Type type = new UserIdMapTypeToken().getType();
                            // The type token tells Gson the target is a map from string to a list
                            // of strings; when nothing parses to a map, the else branch below
                            // starts a new one.
                            HashMap map = (HashMap) new Gson().fromJson(savedUserIds, type);
                            Gson gson = new Gson();
                            String userId = (String) this.detail;
                            String json;
                            if (map != null) {
                                // The id list is kept under the null key.
                                ArrayList userIds = (ArrayList) map.get(null);
                                if (userIds != null) {
                                    // Keeps at most three ids, the most recently used one last
                                    if (!userIds.contains(userId)) {
                                        // With [a, b, c] stored and new id d, a is dropped and the
                                        // list becomes [b, c, d]; with fewer than three ids, d is
                                        // simply appended.
                                        if (userIds.size() == 3) {
                                            userIds.remove(0);
                                            userIds.add(userId);
                                        } else {
                                            userIds.add(userId);
                                        }
                                    } else {
                                        // An id that is already present is moved to the end:
                                        // saving a again on [a, b, c] gives [b, c, a].
                                        userIds.remove(userId);
                                        userIds.add(userId);
                                    }
                                    map.put(null, userIds);
                                } else {
                                    ArrayList newUserIds = new ArrayList();
                                    newUserIds.add(userId);
                                    map.put(null, newUserIds);
                                }
                                json = gson.toJson(map);
                            } else {
                                HashMap hashMap = new HashMap();
                                ArrayList newUserIds = new ArrayList();
                                newUserIds.add(userId);
                                hashMap.put(null, newUserIds);
                                json = gson.toJson(hashMap);
                            }
                            // A non-null JSON string is stored after PrefsWrapper.encode; the
                            // other branch writes the value as it is.
                            if (json != null) {
                                edit.putString("USER_ID_NET_BANK_KEY", PrefsWrapper.encode(prefsWrapper, json));
                            } else {
                                edit.putString("USER_ID_NET_BANK_KEY", json);
                            }
                            // apply writes asynchronously, so the return does not wait for the
                            // disk write.
                            edit.apply();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            TypeInfoFactory.log(e, "EXCEPTION");
                            return;
                        }
                    }
                    return;
                }
                // Only codes 151, 152 and 153 below use this message text.
                String message = (String) this.subject;
                // Code 159 shows E, Q, b1 and P and hides R and C. Before hiding C and F, it
                // copies the checkbox state into t and the text of F into K_3, so later steps such
                // as code 157 can read them.
                if (eventCode == 159) {
                    EasypayBrowserFragment easypayBrowserFragment = webAssistListener.fragment;
                    easypayBrowserFragment.E.setVisibility(0);
                    easypayBrowserFragment.Q.setVisibility(0);
                    easypayBrowserFragment.b1.setVisibility(0);
                    easypayBrowserFragment.P.setVisibility(0);
                    easypayBrowserFragment.R.setVisibility(8);
                    easypayBrowserFragment.C.setVisibility(8);
                    easypayBrowserFragment.t = easypayBrowserFragment.C.isChecked();
                    easypayBrowserFragment.K_3 = easypayBrowserFragment.F.getText().toString();
                    easypayBrowserFragment.F.setVisibility(8);
                    easypayBrowserFragment.G.setVisibility(8);
                    return;
                }
                // Code 160 calls v on the fragment; z is set only when retryCount is positive.
                if (eventCode == 160) {
                    webAssistListener.fragment.v();
                    if (webAssistListener.retryCount > 0) {
                        webAssistListener.fragment.z = true;
                        return;
                    }
                    return;
                }
                switch (eventCode) {
                    case 151:
                        // Code 151 keeps the message in the listener's log buffer and passes it to
                        // the fragment through B with mode 1.
                        webAssistListener.logBuffer.append(message);
                        webAssistListener.fragment.B(1, message);
                        return;
                    case 152:
                        // When the release flag is on, code 152 only forwards the message through
                        // B with mode 0. Otherwise it shows the net banking layout and puts the
                        // message into field F.
                        if (Constants.IS_RELEASE_8_1_0) {
                            webAssistListener.fragment.B(0, message);
                            return;
                        }
                        webAssistListener.fragment.v();
                        webAssistListener.fragment.I(ViewIds.layout_netbanking, Boolean.TRUE);
                        webAssistListener.fragment.F.setText(message);
                        webAssistListener.fragment.getClass();
                        if (!webAssistListener.autofillCalled) {
                            webAssistListener.autofillCalled = true;
                            TypeInfoFactory.log(this, "Autofill called");
                            throw null;
                        }
                        return;
                    // Codes 153 and 161 map to B with modes 3 and 5; any other code does nothing.
                    case 153:
                        webAssistListener.fragment.B(3, message);
                        return;
                    case 161:
                        webAssistListener.fragment.B(5, "");
                        return;
                    default:
                        return;
                }
            case 1:
                // The task inside the holder wraps the AnalyticsCore that owns the logger, app
                // state, config and validator used below.
                AnalyticsCore analyticsCore = (AnalyticsCore) ((com.google.android.material.appbar.b_2) ((TaskHolder) this.subject).task).b;
                AnalyticsLogger analyticsLogger = analyticsCore.logger;
                int statusCode = this.code;
                IOException iOException = (IOException) this.detail;
                // Only statuses 200, 204 and 304 with no I/O error count as success; for example,
                // status 500 or any exception falls through to the warning at the end.
                if ((statusCode == 200 || statusCode == 204 || statusCode == 304) && iOException == null) {
                    AnalyticsAppState analyticsAppState = analyticsCore.appState;
                    AnalyticsCore.checkInitialized(analyticsAppState);
                    // The fetched flag is set before the body is examined, so an empty or invalid
                    // response still marks the deep link as fetched.
                    analyticsAppState.deferredDeepLinkFetched.set(true);
                    byte[] response = (byte[]) this.payload;
                    if (response == null || response.length == 0) {
                        AnalyticsCore.checkLogger(analyticsLogger);
                        analyticsLogger.info.log("Deferred Deep Link response empty.");
                        return;
                    }
                    try {
                        // The bytes are decoded with the platform default charset and must form a
                        // JSON object; otherwise the JSONException is handled by the catch below.
                        JSONObject jSONObject = new JSONObject(new String(response));
                        String deepLink = jSONObject.optString("deeplink", "");
                        if (TextUtils.isEmpty(deepLink)) {
                            AnalyticsCore.checkLogger(analyticsLogger);
                            analyticsLogger.info.log("Deferred Deep Link is empty.");
                            return;
                        }
                        String gclid = jSONObject.optString("gclid", "");
                        String gbraid = jSONObject.optString("gbraid", "");
                        String gadSource = jSONObject.optString("gad_source", "");
                        // A missing timestamp reads as 0.0.
                        double optDouble = jSONObject.optDouble("timestamp", 0.0d);
                        Bundle bundle = new Bundle();
                        boolean measurementFlag = zzok.zza();
                        AnalyticsConfig analyticsConfig = analyticsCore.config;
                        DeepLinkValidator deepLinkValidator = analyticsCore.deepLinkValidator;
                        // Without the measurement flag or the click-details feature, only gclid
                        // and the link appear in the warning. With both enabled, gbraid,
                        // gad_source and the click timestamp are also added to the bundle.
                        if (!measurementFlag || !analyticsConfig.isFeatureEnabled(null, AnalyticsFlags.CLICK_DETAILS)) {
                            AnalyticsCore.checkInitialized(deepLinkValidator);
                            if (!deepLinkValidator.isValidDeepLink(deepLink)) {
                                AnalyticsCore.checkLogger(analyticsLogger);
                                analyticsLogger.warning.log("Deferred Deep Link validation failed. gclid, deep link", gclid, deepLink);
                                return;
                            }
                        } else {
                            AnalyticsCore.checkInitialized(deepLinkValidator);
                            if (!deepLinkValidator.isValidDeepLink(deepLink)) {
                                AnalyticsCore.checkLogger(analyticsLogger);
                                analyticsLogger.warning.log("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink);
                                return;
                            }
                            if (!TextUtils.isEmpty(gbraid)) {
                                bundle.putString("gbraid", gbraid);
                            }
                            if (!TextUtils.isEmpty(gadSource)) {
                                bundle.putString("gad_source", gadSource);
                            }
                            // The timestamp is truncated to a long: 1.7E9 becomes 1700000000 and
                            // is stored, while 0 or a negative value is left out.
                            long longValue = Double.valueOf(optDouble).longValue();
                            if (longValue > 0) {
                                bundle.putLong("click_timestamp", longValue);
                            }
                        }
                        if (zzok.zza()) {
                            analyticsConfig.isFeatureEnabled(null, AnalyticsFlags.CLICK_DETAILS);
                        }
                        // gclid is added even when it is empty, and _cis is set to ddp; the bundle
                        // is then logged as event _cmp with origin auto.
                        bundle.putString("gclid", gclid);
                        bundle.putString("_cis", "ddp");
                        analyticsCore.eventLogger.logEvent("auto", "_cmp", bundle);
                        AnalyticsCore.checkInitialized(deepLinkValidator);
                        // The broadcast goes out through the core's context only when the
                        // validator approves the link for this timestamp; the intent carries no
                        // extras.
                        if (!TextUtils.isEmpty(deepLink) && deepLinkValidator.shouldBroadcastDeepLink(deepLink, optDouble)) {
                            Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                            ((AnalyticsCore) deepLinkValidator.owner).context.sendBroadcast(intent);
                        }
                        return;
                    } catch (JSONException e) {
                        AnalyticsCore.checkLogger(analyticsLogger);
                        analyticsLogger.error.log("Failed to parse the Deferred Deep Link response. exception", e);
                        return;
                    }
                }
                // Failure path: the status is boxed so the logger can print it next to the
                // exception.
                AnalyticsCore.checkLogger(analyticsLogger);
                Integer status = statusCode;
                analyticsLogger.warning.log("Network Request for Deferred Deep Link failed. response, exception", status, iOException);
                return;
            default:
                // Any other kind: subject is the ServiceContext, code is the start id, detail is
                // the logger and payload is the wakeful Intent.
                ServiceContext serviceContext = (ServiceContext) this.subject;
                AnalyticsService analyticsService = (AnalyticsService) ((Service) serviceContext.service);
                int startId = this.code;
                // The messages are logged and the intent is finished only when zza accepts this
                // start id; otherwise nothing happens.
                if (analyticsService.zza(startId)) {
                    ((AnalyticsLogger) this.detail).verbose.log("Local AppMeasurementService processed last upload request. StartId", startId);
                    serviceContext.getLogger().verbose.log("Completed wakeful intent.");
                    analyticsService.finishWakefulIntent((Intent) this.payload);
                    return;
                }
                return;
        }
    }

    /**
     * Builds a kind 0 job; WebAssistListener.onJsCallback uses it to move a JavaScript callback
     * onto the UI thread.
     */
    public CompositeTaskRunnable(WebAssistListener webAssistListener, int code, String message, String userId) {
        this.kind = 0;
        this.payload = webAssistListener;
        this.code = code;
        this.subject = message;
        this.detail = userId;
    }
}
