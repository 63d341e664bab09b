package com.valviren.mpp.domain.profiling.models;

/**
 * User's current level in Customer Profile
 */
public enum Level {
    BEGINNER,
    INTERMEDIATE,
    ADVANCED,
    /**
     * Ordinals follow declaration order, so UNKNOWN ranks above ADVANCED if compared.
     */
    UNKNOWN;
}
