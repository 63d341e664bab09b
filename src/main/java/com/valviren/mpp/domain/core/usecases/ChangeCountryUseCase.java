/*
 * Contract for picking the next country code, implemented by ChangeCountryUseCaseImpl.
 */
package com.valviren.mpp.domain.core.usecases;

public interface ChangeCountryUseCase {
    String changeCountry();
}
