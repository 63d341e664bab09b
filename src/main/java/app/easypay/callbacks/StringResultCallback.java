/*
 * Receives the result of a WebView script evaluation and, for every kind, only casts it to String
 * without using it.
 */
package app.easypay.callbacks;

import android.webkit.ValueCallback;

public final class StringResultCallback implements ValueCallback {

    /**
     * Picks a switch branch; kinds 0 to 8 and any other value all behave the same.
     */
    public final int kind;

    public StringResultCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Each case casts obj, so a non-String value throws ClassCastException whatever the kind,
     * while null passes.
     */
    @Override
    public final void onReceiveValue(Object obj) {
        switch (this.kind) {
            case 0: {
                String value = (String) obj;
                break;
            }
            case 1: {
                String value = (String) obj;
                break;
            }
            case 2: {
                String value = (String) obj;
                break;
            }
            case 3: {
                String value = (String) obj;
                break;
            }
            case 4: {
                String value = (String) obj;
                break;
            }
            case 5: {
                String value = (String) obj;
                break;
            }
            case 6: {
                String value = (String) obj;
                break;
            }
            case 7: {
                String value = (String) obj;
                break;
            }
            case 8: {
                String value = (String) obj;
                break;
            }
            default: {
                String value = (String) obj;
                break;
            }
        }
    }
}
