/*
 * Immutable pairing of a CacheCallbacks with the ExamFlowEvent it targets; the constructor sets
 * both fields once.
 */
package image.cache;

import resourceloading.ExamFlowEvent;

public final class CacheRequest {
  public final ExamFlowEvent target;
  public final CacheCallbacks callbacks;

  public CacheRequest(final CacheCallbacks callbacks, final ExamFlowEvent target) {
    this.callbacks = callbacks;
    this.target = target;
  }
}
