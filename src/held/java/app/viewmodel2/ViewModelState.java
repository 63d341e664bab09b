/*
 * Holds the factory given at construction, plus a saved state handle and a screen repository that
 * stay null until assigned.
 */
package app.viewmodel2;

import viewmodels.ViewModelFactory;

import androidx.lifecycle.SavedStateHandle;

import io.ScreenRepository;

public final class ViewModelState {

    public final ViewModelFactory viewModelFactory;

    public SavedStateHandle savedStateHandle;
    public ScreenRepository screenRepository;

    public ViewModelState(ViewModelFactory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }
}
