/*
 * Immutable holder of a redirect card's title, message, button text, link and click action. The
 * constructor takes them in that order, which differs from the order the fields are declared in.
 */
package payment.redirect;

import kotlin.jvm.functions.Function0;

public final class RedirectCardState {
    public final String buttonText;
    public final String link;
    public final String message;
    public final Function0 onClick;
    public final String title;

    public RedirectCardState(String title, String message, String buttonText, String link, Function0 onClick) {
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.link = link;
        this.onClick = onClick;
    }
}
