package period;

import format.ExamFlowEvent;
import format.PaymentEvent;

public abstract class PeriodConstants {
    /**
     * Set in the static block, so loading this class also loads the lazy value.
     */
    public static final int ZERO_VALUE;

    static {
        ZERO_VALUE = 0;
        // Forces the lazy value to be initialized.
        ExamFlowEvent value = (ExamFlowEvent) PaymentEvent.lazyValue.getValue();
    }
}
