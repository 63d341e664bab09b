/*
 * Extends Score with a regen-available flag, a SittingStatus and a start time held as a String.
 */
package com.valviren.mpp.domain.sittings.models;

import com.valviren.mpp.domain.score.models.Score;

public interface Sitting extends Score {
    boolean isRegenAvailable();

    SittingStatus getSittingStatus();

    String getStartedAt();
}
