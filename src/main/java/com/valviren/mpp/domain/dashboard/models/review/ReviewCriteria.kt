/*
 * Reasons a review may be requested, each with readable description text.
 */
package com.valviren.mpp.domain.dashboard.models.review

enum class ReviewCriteria(val description: String) {
    TOTAL_SITTINGS_SCORED("The user has scored 3 sittings"),
    PURCHASE_COMPLETED("The user finalised a purchase."),
}
