/*
 * Maps classes to payment encoders; registerEncoder returns a registry, so calls can be chained.
 */
package app.encoding;

import encoders.PaymentEncoder;

public interface EncoderRegistry {
    public EncoderRegistry registerEncoder(Class cls, PaymentEncoder paymentEncoder);
}
