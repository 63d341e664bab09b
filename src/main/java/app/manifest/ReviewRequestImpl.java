/*
 * Immutable ReviewRequest that holds one ReviewCriteria set at construction and returns it
 * unchanged from getCriteria.
 */
package app.manifest;

import com.valviren.mpp.domain.dashboard.models.review.ReviewCriteria;
import com.valviren.mpp.domain.dashboard.models.review.ReviewRequest;

public final class ReviewRequestImpl implements ReviewRequest {
    public final ReviewCriteria criteria;

    public ReviewRequestImpl(ReviewCriteria criteria) {
        this.criteria = criteria;
    }

    @Override
    public final ReviewCriteria getCriteria() {
        return this.criteria;
    }
}
