/*
 * A fixed-message ResultWrapper.Error for a failed save of an applied code, told apart from other
 * errors by its type.
 */
package com.valviren.mpp.domain.connect.results;

import com.valviren.mpp.domain.core.models.ResultWrapper;

public final class FailedSaveApplyCodeResult extends ResultWrapper.Error {
    public FailedSaveApplyCodeResult() {
        super(new Exception("Save apply code failed"));
    }
}
