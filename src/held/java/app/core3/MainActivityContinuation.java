/*
 * Resumes the static MainActivity.handleInstallationDeepLink: it saves the resumed value, marks
 * flags, and calls back in with the stored activity and itself.
 */
package app.core3;

import app.coroutines2.Continuation2;

import com.valviren.MainActivity;

// Resumes MainActivity.handleInstallationDeepLink after a suspension.
public final class MainActivityContinuation extends Continuation2 {

    public MainActivity scratch;
    public Object result;
    public final MainActivity activity;
    public int flags;

    public MainActivityContinuation(MainActivity activity, Continuation2 cont) {
        super(cont);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Bit 31 is set and the lower bits are kept, so a value of 1 becomes Integer.MIN_VALUE +
        // 1.
        flags |= Integer.MIN_VALUE;
        return MainActivity.handleInstallationDeepLink(activity, this);
    }
}
