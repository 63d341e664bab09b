/*
 * Applies one of four view changes to a browser fragment, picked by the kind given at
 * construction, so the change can be posted to a UI thread as a Runnable.
 */
package app.easypay.callbacks;

import android.os.CountDownTimer;

import easypay.appinvoke.actions.EasypayBrowserFragment;
import easypay.appinvoke.actions.GAEventManager;

import logging.TypeInfoFactory;

public final class FragmentActionRunnable implements Runnable {

    public final int kind;

    public final EasypayBrowserFragment fragment;

    public FragmentActionRunnable(EasypayBrowserFragment easypayBrowserFragment, int kind) {
        this.kind = kind;
        this.fragment = easypayBrowserFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 shows k1, hides l1 and calls A, which is the reverse of the view swap in kind
            // 1.
            case 0:
                EasypayBrowserFragment easypayBrowserFragment = this.fragment;
                easypayBrowserFragment.getClass();
                easypayBrowserFragment.k1.setVisibility(0);
                easypayBrowserFragment.l1.setVisibility(8);
                easypayBrowserFragment.A();
                return;
            // Kind 1 cancels the countdown if one is set and swaps the two views. When an
            // analytics manager exists, it also records isAssistMinimized as true and logs it.
            case 1:
                EasypayBrowserFragment minimizedFragment = this.fragment;
                minimizedFragment.getClass();
                CountDownTimer countDownTimer = minimizedFragment.m1;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                minimizedFragment.k1.setVisibility(8);
                minimizedFragment.l1.setVisibility(0);
                GAEventManager gAEventManager = minimizedFragment.H;
                if (gAEventManager != null) {
                    gAEventManager.a.put("isAssistMinimized", Boolean.TRUE);
                    TypeInfoFactory.log(gAEventManager, "AssistAnalytics:isAssistMinimized:true");
                    return;
                }
                return;
            // Kind 2 and any other value only call B with mode 3 or 4 and an empty message.
            case 2:
                this.fragment.B(3, "");
                return;
            default:
                this.fragment.B(4, "");
                return;
        }
    }
}
