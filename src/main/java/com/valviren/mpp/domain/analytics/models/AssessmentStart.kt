package com.valviren.mpp.domain.analytics.models

/**
 * Same two keys as AssessmentCompleted; only the event's type tells them apart.
 */
interface AssessmentStart : AssessmentAnalytic
