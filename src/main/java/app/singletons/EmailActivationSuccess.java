/*
 * Stateless BannerEvent subtype, exposed as one shared INSTANCE created at class load.
 */
package app.singletons;

public final class EmailActivationSuccess extends BannerEvent {
    public static final EmailActivationSuccess INSTANCE = new EmailActivationSuccess();
}
