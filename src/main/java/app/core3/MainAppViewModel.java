/*
 * A ViewModel that only keeps the MainAppInteractor it receives, with no behavior of its own.
 */
package app.core3;

import androidx.lifecycle.ViewModel;

import com.valviren.mpp.domain.core.interactors.MainAppInteractor;

public final class MainAppViewModel extends ViewModel {

    public final MainAppInteractor interactor;

    public MainAppViewModel(MainAppInteractor interactor) {
        this.interactor = interactor;
    }
}
