/*
 * Immutable menu entry holding three text fields, an icon resource id, a tag and a no-argument
 * click callback. The constructor stores each argument as given, without null checks.
 */
package app.menu;

import kotlin.jvm.functions.Function0;

public final class MenuAction {
    public final String title;
    public final String subtitle;
    public final String description;
    public final int iconRes;
    public final String tag;
    public final Function0 onClick;

    public MenuAction(String title, String subtitle, String description, int iconRes, String tag, Function0 onClick) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.iconRes = iconRes;
        this.tag = tag;
        this.onClick = onClick;
    }
}
