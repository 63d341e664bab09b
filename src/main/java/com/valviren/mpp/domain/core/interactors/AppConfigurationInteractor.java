/*
 * Changes the country and returns the chosen country code as a String.
 */
package com.valviren.mpp.domain.core.interactors;

public interface AppConfigurationInteractor {
    String changeCountry();
}
