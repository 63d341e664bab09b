/*
 * Exposes the CompanionFactory singleton through a single static field.
 */
package app.imageloader.policy;

public abstract class ImageLoaderHolder {
    public static final CompanionFactory wrapper = CompanionFactory.INSTANCE;
}
