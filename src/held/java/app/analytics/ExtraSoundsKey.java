/*
 * Single shared instance, reached through INSTANCE, of a member-less ViewBindingAdapters subclass.
 */
package app.analytics;

import loader.ViewBindingAdapters;

public final class ExtraSoundsKey extends ViewBindingAdapters {
    public static final ExtraSoundsKey INSTANCE = new ExtraSoundsKey();
}
