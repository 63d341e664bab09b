/*
 * Member-free interface that places implementers under AssetItem.
 */
package app.markers;

import app.exam.model.AssetItem;

public interface UiMarker extends AssetItem {}
