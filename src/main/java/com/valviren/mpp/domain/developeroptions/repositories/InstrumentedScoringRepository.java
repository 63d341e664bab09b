/*
 * A ScoringRepository that also accepts an injected Score, which InstrumentScoringUseCaseImpl
 * fills with fixed test values.
 */
package com.valviren.mpp.domain.developeroptions.repositories;

import com.valviren.mpp.domain.score.models.Score;
import com.valviren.mpp.domain.score.repositories.ScoringRepository;

public interface InstrumentedScoringRepository extends ScoringRepository {

    void setScore(Score score);

}
