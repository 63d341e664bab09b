/*
 * Contract for turning one LoadedResource into another, with a FirstEventMarker passed alongside.
 */
package app.resourceloading;

import app.diskcache.LoadedResource;
import app.options.FirstEventMarker;

public interface ResourceTransformer {
    LoadedResource transform(LoadedResource resource, FirstEventMarker firstEventMarker);
}
