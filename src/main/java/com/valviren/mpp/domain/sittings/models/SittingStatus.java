/*
 * Tells an invalidated sitting apart from one in any other state, using just two constants.
 */
package com.valviren.mpp.domain.sittings.models;

public enum SittingStatus {
    INVALIDATED,
    OTHER;
}
