package app.payment;

import compose.ComposeHelpers;

import java.util.Set;

public final class LocaleSet {
    /**
     * The only supported locale here is "ru".
     */
    public final Set supportedLocales = ComposeHelpers.setOf("ru");
}
