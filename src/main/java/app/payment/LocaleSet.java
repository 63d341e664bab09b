package app.payment;

import kotlin.collections.SetsKt;

import java.util.Set;

/**
 * Holds a fixed set of supported locale codes that contains only "ru".
 */
public final class LocaleSet {
    public final Set supportedLocales = SetsKt.setOf("ru");
}
