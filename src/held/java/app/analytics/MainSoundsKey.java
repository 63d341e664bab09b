/*
 * Single shared instance, reached through INSTANCE, of a member-less ViewBindingAdapters subclass.
 */
package app.analytics;

import loader.ViewBindingAdapters;

public final class MainSoundsKey extends ViewBindingAdapters {
    public static final MainSoundsKey INSTANCE = new MainSoundsKey();
}
