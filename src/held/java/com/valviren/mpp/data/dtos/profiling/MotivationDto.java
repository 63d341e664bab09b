/*
 * Lists the profiling motivations, which are serialized through MotivationSerializer; toMotivation
 * maps each one to the domain Motivation of the same name.
 */
package com.valviren.mpp.data.dtos.profiling;

import com.valviren.mpp.domain.profiling.models.Motivation;

import kotlinx.serialization.Serializable;

import r.UnmatchedMotivationException;

@Serializable(with = MotivationSerializer.class)
public enum MotivationDto {
    JOB,
    STUDENT,
    IELTS_VISA,
    IELTS_STUDY,
    TEACHER,
    OTHER;

    public final Motivation toMotivation() {
        switch (this) {
            case JOB: {
                return Motivation.JOB;
            }
            case STUDENT: {
                return Motivation.STUDENT;
            }
            case IELTS_VISA: {
                return Motivation.IELTS_VISA;
            }
            case IELTS_STUDY: {
                return Motivation.IELTS_STUDY;
            }
            case TEACHER: {
                return Motivation.TEACHER;
            }
            case OTHER: {
                return Motivation.OTHER;
            }
        }
        // Reached only by a constant without a case above; all six are listed, so each current
        // constant returns before this.
        throw new UnmatchedMotivationException();
    }
}
