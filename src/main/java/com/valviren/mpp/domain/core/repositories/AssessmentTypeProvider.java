/*
 * Holds the active assessment type through a plain synchronous getter and setter pair.
 */
package com.valviren.mpp.domain.core.repositories;

import com.valviren.mpp.domain.languagetest.models.AssessmentType;

public interface AssessmentTypeProvider {
	AssessmentType getActiveAssessmentType();
	void setActiveAssessmentType(AssessmentType assessmentType);
}
