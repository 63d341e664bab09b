/*
 * Runs one of two UI jobs for a WebAssistListener, chosen by kind, so they can be posted or
 * delayed as a Runnable.
 */
package app.easypay.callbacks;

import resources.ViewIds;

public final class WebViewTaskRunnable implements Runnable {

    public final int kind;

    public final WebAssistListener listener;

    public WebViewTaskRunnable(WebAssistListener webAssistListener, int kind) {
        this.kind = kind;
        this.listener = webAssistListener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.listener.getClass();
                throw null;
            // Any kind other than 0 shows the net banking layout on the listener's fragment and
            // calls B with mode 1 and an empty message.
            default:
                WebAssistListener webAssistListener = this.listener;
                webAssistListener.fragment.I(ViewIds.layout_netbanking, Boolean.TRUE);
                webAssistListener.fragment.B(1, "");
                return;
        }
    }
}
