/*
 * Suspending source of the retake permissions for one assessment id, returned as a list inside a
 * ResultWrapper.
 */
package com.valviren.mpp.domain.talvenex.repositories;

import com.valviren.mpp.domain.core.models.ResultWrapper;
import com.valviren.mpp.domain.talvenex.models.AssessmentRetakePermission;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AssessmentPermissionsRepository {
    Object getAssessmentRetakePermissions(String assessmentId, Continuation<? super ResultWrapper<? extends List<? extends AssessmentRetakePermission>>> $completion);
}
