/*
 * A fixed-message ResultWrapper.Error for an invalid connect code, told apart from other errors by
 * its type.
 */
package com.valviren.mpp.domain.connect.results;

import com.valviren.mpp.domain.core.models.ResultWrapper;

public final class InvalidConnectCodeResult extends ResultWrapper.Error {
    public InvalidConnectCodeResult() {
        super(new Exception("That connect code is invalid"));
    }
}
