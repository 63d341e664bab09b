/*
 * Reuses ScoreAnalytic's map unchanged and adds no fields of its own.
 */
package com.valviren.mpp.domain.analytics.models

public interface ScoreFailed : ScoreAnalytic
