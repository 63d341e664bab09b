/*
 * Delegates changeCountry straight to the injected ChangeCountryUseCase and returns its code
 * unchanged. The use case does all the work, and the provider holds the state.
 */
package com.valviren.mpp.domain.core.interactors;

import com.valviren.mpp.domain.core.usecases.ChangeCountryUseCase;

public final class AppConfigurationInteractorImpl implements AppConfigurationInteractor {
    private final ChangeCountryUseCase changeCountryUseCase;

    public AppConfigurationInteractorImpl(ChangeCountryUseCase changeCountryUseCase) {
        this.changeCountryUseCase = changeCountryUseCase;
    }

    @Override
    public String changeCountry() {
        return this.changeCountryUseCase.changeCountry();
    }
}
