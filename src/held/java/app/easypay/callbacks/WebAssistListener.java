/*
 * Connects the assist helpers to one activity and its WebView. The constructor looks up the shared
 * assist instance, registers this object for JavaScript calls and web client events, and reports
 * the page URL to the analytics manager. JavaScript callbacks arrive in onJsCallback and go to the
 * UI thread as CompositeTaskRunnable jobs, which read this object's public fields. Assist events
 * 154 and 156 schedule WebViewTaskRunnable jobs, and autofill text switches the fragment between
 * modes 3 and 4. The page and SSL callbacks do nothing.
 */
package app.easypay.callbacks;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.CheckBox;

import easypay.appinvoke.actions.EasypayBrowserFragment;
import easypay.appinvoke.actions.GAEventManager;
import easypay.appinvoke.manager.EasyPayHelper;
import easypay.appinvoke.manager.EasypayWebViewClient;
import easypay.appinvoke.manager.PaytmAssist;

import resources.ViewIds;
import logging.TypeInfoFactory;
import listeners.JsCallListener;
import listeners.WebClientListener;

public final class WebAssistListener implements JsCallListener, WebClientListener {

    /**
     * Found by id in the activity; code 157 saves a user id only while this box is ticked.
     */
    public CheckBox userIdCheckBox;

    public Activity activity;
    public EasypayBrowserFragment fragment;

    /**
     * Set once by code 152 in CompositeTaskRunnable.
     */
    public boolean autofillCalled = false;
    public final int retryCount = 0;
    /**
     * Collects the message text from code 151; it is created near the end of the constructor.
     */
    public StringBuilder logBuffer;

    public WebAssistListener(WebView webView, Activity activity) {
        // Any failure during setup is printed and logged, so fields assigned after the failing
        // step stay at their defaults.
        try {
            this.activity = activity;
            this.userIdCheckBox = (CheckBox) activity.findViewById(ViewIds.cb_nb_userId);
            EasyPayHelper easyPayHelper = PaytmAssist.getAssistInstance().getEasyPayHelper();
            GAEventManager gAEventManager = PaytmAssist.getAssistInstance().getmAnalyticsManager();
            this.fragment = PaytmAssist.getAssistInstance().getFragment();
            // Registers for JavaScript callbacks; the web client registration below adds page
            // events, so both channels call back into this object.
            easyPayHelper.addJsCallListener(this);
            PaytmAssist.getAssistInstance().getmAnalyticsManager().getClass();
            EasypayWebViewClient webClientInstance = PaytmAssist.getAssistInstance().getWebClientInstance();
            PaytmAssist.getAssistInstance().getmAnalyticsManager().a(webView.getUrl());
            gAEventManager.getClass();
            webClientInstance.addAssistWebClientListener(this);
            this.logBuffer = new StringBuilder();
            // G(true) is called only after both registrations; the rememberUserId entry in the
            // event map starts as Checked.
            this.fragment.G(true);
            PaytmAssist.getAssistInstance().getmEventMap().put("rememberUserId", "Checked");
        } catch (Exception e) {
            e.printStackTrace();
            TypeInfoFactory.log(e, "EXCEPTION");
        }
    }

    @Override
    public void onAssistEvent(int eventCode) {
        if (eventCode != 100) {
            if (eventCode != 106) {
                EasypayBrowserFragment easypayBrowserFragment = this.fragment;
                switch (eventCode) {
                    // Event 154 posts the net banking layout job to the UI thread only when both
                    // the activity and the fragment exist; any exception from posting is dropped.
                    case 154:
                        try {
                            Activity activity = this.activity;
                            if (activity != null && easypayBrowserFragment != null) {
                                activity.runOnUiThread(new WebViewTaskRunnable(this, 1));
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            throw null;
                        } catch (Exception ignored) {
                            return;
                        }
                    // Event 155 builds a new FormEvent from the fragment's fields, and only while
                    // the fragment is attached.
                    case 155:
                        try {
                            if (easypayBrowserFragment != null && easypayBrowserFragment.isAdded()) {
                                easypayBrowserFragment.f = new FormEvent(easypayBrowserFragment.d, easypayBrowserFragment.c, PaytmAssist.getAssistInstance().getFragment(), easypayBrowserFragment.r);
                                throw null;
                            }
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    // Event 156 runs job 0 after 500 ms, using a Handler on the calling thread's
                    // looper.
                    case 156:
                        try {
                            new Handler().postDelayed(new WebViewTaskRunnable(this, 0), 500L);
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    default:
                        return;
                }
            }
            try {
                throw null;
            } catch (Exception ignored) {
                return;
            }
        }
        try {
            throw null;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onJsCallback(String userId, int code, String message) {
        try {
            this.activity.runOnUiThread(new CompositeTaskRunnable(this, code, message, userId));
        } catch (Exception unused) {
        }
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onPageStarted(String url) {
    }

    @Override
    public void onSslError(SslError sslError) {
    }

    /**
     * Null or empty text calls B with mode 4 twice, any other text calls B with mode 3, and
     * nothing happens when there is no fragment.
     */
    @Override
    public void onAutofillText(String text) {
        EasypayBrowserFragment easypayBrowserFragment;
        boolean empty;
        try {
            empty = TextUtils.isEmpty(text);
        } catch (Exception e) {
            e.printStackTrace();
            TypeInfoFactory.log(e, "EXCEPTION");
            return;
        }
        easypayBrowserFragment = this.fragment;
        try {
            if (empty) {
                if (easypayBrowserFragment != null) {
                    easypayBrowserFragment.B(4, "");
                    easypayBrowserFragment.B(4, "");
                }
                return;
            }
            if (easypayBrowserFragment == null) {
                return;
            }
            easypayBrowserFragment.B(3, "");
        } catch (Exception e) {
            e.printStackTrace();
            TypeInfoFactory.log(e, "EXCEPTION");
        }
    }
}
