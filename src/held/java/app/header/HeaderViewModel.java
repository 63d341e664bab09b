package app.header;

import androidx.lifecycle.B0_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.l_2;

import app.feature.preflight.ConfigRepository;
import sollerix.GuidedTaskVisualData;

public final class HeaderViewModel
extends ViewModel {
    public final GuidedTaskVisualData headerRepository;
    public final ConfigRepository configRepository;
    public final l_2 job;

    public HeaderViewModel(GuidedTaskVisualData guidedTaskVisualData, ConfigRepository configRepository) {
        this.headerRepository = guidedTaskVisualData;
        this.configRepository = configRepository;
        // Starts the observation coroutine as soon as the view model is built; both repositories
        // must already be assigned.
        this.job = B0_2.j(null, new ObserveLifecycleCoroutine(this, null), 3);
    }
}
