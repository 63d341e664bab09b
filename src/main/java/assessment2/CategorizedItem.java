/*
 * A card item that also reports its TestFormat category.
 */
package assessment2;

import app.dashboard.CardItem;
import app.flow.sittings.TestFormat;

public interface CategorizedItem extends CardItem {
    TestFormat getCategory();
}
