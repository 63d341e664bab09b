/*
 * A review request exposes only the criteria that triggered it.
 */
package com.valviren.mpp.domain.dashboard.models.review

interface ReviewRequest {
    val criteria: ReviewCriteria
}
