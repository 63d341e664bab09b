package redirect;

import kotlin.jvm.functions.Function0;

/**
 * What the certificate redirect card shows: its three texts, the image's description and the tap's action.
 */
public class RedirectCardState {
    public final String title;
    public final String subtitle;
    public final String caption;
    public final String imageDescription;
    public final Function0<?> onClick;

    public RedirectCardState(String title, String subtitle, String caption, String imageDescription, Function0<?> onClick) {
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.imageDescription = imageDescription;
        this.onClick = onClick;
    }
}
