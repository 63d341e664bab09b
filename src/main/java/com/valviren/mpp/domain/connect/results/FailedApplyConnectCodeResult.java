/*
 * A fixed-message ResultWrapper.Error for a failed apply of a connect code, told apart from other
 * errors by its type.
 */
package com.valviren.mpp.domain.connect.results;

import com.valviren.mpp.domain.core.models.ResultWrapper;

public final class FailedApplyConnectCodeResult extends ResultWrapper.Error {
    public FailedApplyConnectCodeResult() {
        super(new Exception("Apply connect code failed."));
    }
}
