/*
 * Merges MetadataContext and ClassStabilityInfo into one type without adding members.
 */
package compose.stability;

import metadata.MetadataContext;

public interface ComposeStabilityContext extends MetadataContext, ClassStabilityInfo {
}
