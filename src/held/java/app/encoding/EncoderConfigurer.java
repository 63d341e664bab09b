/*
 * Callback contract: an implementation adds its encoders to the registry it is given.
 */
package app.encoding;

public interface EncoderConfigurer {
    void configure(EncoderRegistry registry);
}
