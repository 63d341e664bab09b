/*
 * Stored connect code data: the code, an employer name and its current status.
 */
package com.valviren.mpp.domain.connect.models;

public interface ConnectInfo {
    String getCode();
    String getEmployerName();
    ConnectCodeStatus getStatus();
}
