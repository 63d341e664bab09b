/*
 * A fixed-message ResultWrapper.Error for failing to apply saved codes, told apart from other
 * errors by its type.
 */
package com.valviren.mpp.domain.connect.results;

import com.valviren.mpp.domain.core.models.ResultWrapper;

public final class FailedApplySavedCodeResult extends ResultWrapper.Error {
    public FailedApplySavedCodeResult() {
        super(new Exception("Failed to apply saved codes"));
    }
}
