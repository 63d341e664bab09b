/*
 * Connect code statuses passed to ConnectRepository to update or look up codes.
 */
package com.valviren.mpp.domain.connect.models;

public enum ConnectCodeStatus {
    VALIDATED, ACTIVE, LINKED
}
