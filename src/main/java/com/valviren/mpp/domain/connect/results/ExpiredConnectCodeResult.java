/*
 * A fixed-message ResultWrapper.Error for an expired connect code, told apart from other errors by
 * its type.
 */
package com.valviren.mpp.domain.connect.results;

import com.valviren.mpp.domain.core.models.ResultWrapper;

public final class ExpiredConnectCodeResult extends ResultWrapper.Error {
    public ExpiredConnectCodeResult() {
        super(new Exception("That connect code has expired"));
    }
}
