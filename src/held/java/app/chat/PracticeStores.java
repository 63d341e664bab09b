/*
 * Keeps one shared ComposableFn, built once when the class loads, around ChatItemContent.INSTANCE.
 */
package app.chat;

import composable.ComposableFn;

public abstract class PracticeStores {
    public static final ComposableFn STORE;

    static {
        ChatItemContent entry = ChatItemContent.INSTANCE;
        STORE = new ComposableFn(false, 1717632742, entry);
    }
}
