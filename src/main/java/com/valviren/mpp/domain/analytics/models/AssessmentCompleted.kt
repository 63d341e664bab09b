package com.valviren.mpp.domain.analytics.models

/**
 * Adds no keys, so the map is exactly the shared test_type and test_previous_completions
 * pair.
 */
interface AssessmentCompleted : AssessmentAnalytic
