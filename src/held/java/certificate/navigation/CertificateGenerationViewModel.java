package certificate.navigation;

import app.certificate2.CertificateGenerationConfig;
import app.config5.ModuleDispatcher;
import app.core.model.CrashReportingProvider;

import androidx.lifecycle.B0_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.a0_2;

import com.valviren.mpp.domain.certificatestore.interactors.CertificateGenerationInteractor;

/**
 * Holds one certificate generation flow; most of its state is backed by the SavedStateHandle so it
 * survives process recreation.
 */
public final class CertificateGenerationViewModel extends ViewModel {
    public static final CompanionHelper Companion = new CompanionHelper();
    public final String certificateId;
    public final String candidateName;
    public final CertificateGenerationInteractor generationInteractor;
    public final CrashReportingProvider stringResolver;
    public final MutableLiveData certificateFilePath;
    public final MutableLiveData certificateFileName;
    public final MutableLiveData preRotationPhotoUri;
    public final MutableLiveData photoUri;
    public final MutableLiveData uiState;
    public final MutableLiveData progress;
    public final a0_2 mappedUiState;

    public CertificateGenerationViewModel(SavedStateHandle savedStateHandle, String certificateId, String candidateName, CertificateGenerationInteractor certificateGenerationInteractor, CrashReportingProvider crashReportingProvider, CertificateGenerationConfig certificateGenerationConfig) {
        this.certificateId = certificateId;
        this.candidateName = candidateName;
        this.generationInteractor = certificateGenerationInteractor;
        this.stringResolver = crashReportingProvider;
        // File path, file name and photo URIs start empty and are restored from saved state under
        // these fixed keys; renaming a key loses restored values.
        this.certificateFilePath = savedStateHandle.c("KEY_CERTIFICATE_FILE_PATH", false, null);
        this.certificateFileName = savedStateHandle.c("KEY_CERTIFICATE_FILE_NAME", false, null);
        this.preRotationPhotoUri = savedStateHandle.c("KEY_PRE_ROTATION_PHOTO_URI", false, null);
        this.photoUri = savedStateHandle.c("KEY_PHOTO_URI", false, null);
        // The UI state defaults to ImagePostfixFailed when nothing was saved; the second argument
        // differs from the other saved entries.
        MutableLiveData state = savedStateHandle.c("KEY_UI_STATE_CERTIFICATE_GENERATION", true, ImagePostfixFailed.INSTANCE);
        this.uiState = state;
        // Progress is not saved, so it starts empty again after process recreation.
        this.progress = new MutableLiveData();
        // Derived view of uiState, recomputed whenever the saved state changes.
        this.mappedUiState = B0_2.k(state, new ModuleDispatcher(3));
    }
}
