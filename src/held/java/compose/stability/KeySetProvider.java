/*
 * On each invoke, joins the keys of one map on the left event with a set from the right event
 * using SetOperations.plus. An i of 0 joins the stable map's keys with the stable set. Any other i
 * joins the unstable map's keys with the unstable set.
 */
package compose.stability;

import collections.SetOperations;

import kotlin.jvm.functions.Function0;

public final class KeySetProvider implements Function0 {
    public final int i;
    public final NavigateToPaymentEvent left;
    public final CertificateFailedEvent right;

    public KeySetProvider(NavigateToPaymentEvent navigateToPaymentEvent, CertificateFailedEvent certificateFailedEvent, int i) {
        this.i = i;
        this.left = navigateToPaymentEvent;
        this.right = certificateFailedEvent;
    }

    @Override
    public final Object invoke() {
        // The maps and sets are read at call time, so the result reflects them as they are when
        // invoked.
        switch (this.i) {
            case 0:
                return SetOperations.plus(this.left.stableMap.keySet(), (Iterable) this.right.getStable());
            default:
                return SetOperations.plus(this.left.unstableMap.keySet(), (Iterable) this.right.getUnstable());
        }
    }
}
