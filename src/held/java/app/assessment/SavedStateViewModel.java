/*
 * Holds the SavedStateHandle passed at construction, plus one shared SavedStateCompanion created
 * when the class loads.
 */
package app.assessment;

import androidx.lifecycle.SavedStateHandle;

public final class SavedStateViewModel {
    public static final SavedStateCompanion Companion = new SavedStateCompanion();
    public final SavedStateHandle savedStateHandle;

    public SavedStateViewModel(SavedStateHandle savedStateHandle) {
        super();
        this.savedStateHandle = savedStateHandle;
    }
}
