/*
 * Interface that adds nothing to AssetItem; implementing it only tags a type.
 */
package markers;

import app.exam.model.AssetItem;

public interface EventMarkerA extends AssetItem {
}
