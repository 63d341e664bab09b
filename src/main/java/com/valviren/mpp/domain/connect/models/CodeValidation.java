/*
 * The result of checking a connect code: the code, an employer name and a validity flag.
 */
package com.valviren.mpp.domain.connect.models;

public interface CodeValidation {
    String getCode();
    String getEmployerName();
    boolean isValid();
}
