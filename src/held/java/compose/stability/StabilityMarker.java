/*
 * Marker interface extending MetadataMarker, with no members of its own.
 */
package compose.stability;

import metadata.MetadataMarker;

public interface StabilityMarker extends MetadataMarker {
}
