/*
 * All three operations are suspending and keyed by a language string. A save also takes a
 * completion flag, an answer set id, the assessment type and the validated answers.
 */
package com.valviren.mpp.domain.core.repositories;

import com.valviren.mpp.domain.core.models.ResultWrapper;
import com.valviren.mpp.domain.languagetest.models.AssessmentType;
import com.valviren.mpp.domain.languagetest.models.answers.ValidatedAnswer;
import com.valviren.mpp.domain.score.models.AssessmentPerformance;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Models a basic API for saving, reading and deleting the performance of an assessment.
 */
public interface AssessmentPerformanceRepository {
	/**
	 * A save answers with an AssessmentPerformance in a ResultWrapper, the same shape the getter
	 * returns, while a delete answers only with Unit.
	 */
	Object saveAssessmentPerformance(boolean isCompleted, String language, String answerSetId, AssessmentType assessmentType, List<? extends ValidatedAnswer<?>> answers, Continuation<? super ResultWrapper<? extends AssessmentPerformance>> continuation);
	Object deleteAssessmentPerformance(String language, Continuation<? super ResultWrapper<Unit>> continuation);
	Object getAssessmentPerformance(String language, Continuation<? super ResultWrapper<? extends AssessmentPerformance>> continuation);
}
