/*
 * Holds an icon drawable and three strings (title, subtitle, body) for displaying a card; every
 * field is set once in the constructor.
 */
package assessment2;

import android.graphics.drawable.Drawable;

public final class CardDisplayData {

    public final String body;
    public final Drawable icon;
    public final String subtitle;
    public final String title;

    public CardDisplayData(Drawable icon, String title, String subtitle, String body) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
    }
}
