/*
 * Declares observe, returning a Flow for an AnalysisInput; Companion refers to StateKeys.instance.
 */
package app.source;

import app.face.result.AnalysisInput;

import kotlinx.coroutines.flow.Flow;

public interface AudioObserver {
  public static final StateKeys Companion = StateKeys.instance;

  Flow observe(AnalysisInput request);
}
