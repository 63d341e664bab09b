/*
 * Enumerates the four skills: grammar, vocabulary, listening and reading.
 */
package com.valviren.mpp.domain.dashboard.models;

public enum SkillType {
    GRAMMAR,
    VOCAB,
    LISTENING,
    READING
}
