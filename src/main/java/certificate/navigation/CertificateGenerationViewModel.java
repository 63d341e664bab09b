/*
 * ViewModel that keeps certificate generation state in live data tied to a SavedStateHandle. It
 * stores the interactor, a crash reporting provider and the two identifiers it is given. The file
 * path, file name, photo URIs and UI state come from the handle under fixed keys, so their values
 * stay with the handle. Progress is a plain MutableLiveData outside the handle. A derived boolean
 * follows the UI state.
 */
package certificate.navigation;

import app.certificate2.CertificateGenerationConfig;
import app.core.model.CrashReportingProvider;

import android.net.Uri;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;

import com.valviren.mpp.domain.certificatestore.interactors.CertificateGenerationInteractor;

public final class CertificateGenerationViewModel extends ViewModel {
    public static final CompanionHelper Companion = new CompanionHelper();
    public final String certificateId;
    public final String candidateName;
    public final CertificateGenerationInteractor generationInteractor;
    public final CrashReportingProvider stringResolver;
    public final MutableLiveData<String> certificateFilePath;
    public final MutableLiveData<String> certificateFileName;
    public final MutableLiveData<Uri> preRotationPhotoUri;
    public final MutableLiveData<Uri> photoUri;
    public final MutableLiveData<Object> uiState;
    public final MutableLiveData<Object> progress;
    public final LiveData<Boolean> mappedUiState;

    public CertificateGenerationViewModel(SavedStateHandle savedStateHandle, String certificateId, String candidateName, CertificateGenerationInteractor certificateGenerationInteractor, CrashReportingProvider crashReportingProvider, CertificateGenerationConfig certificateGenerationConfig) {
        this.certificateId = certificateId;
        this.candidateName = candidateName;
        this.generationInteractor = certificateGenerationInteractor;
        // Holds the CrashReportingProvider passed in, whatever the field name suggests.
        this.stringResolver = crashReportingProvider;
        // Without a default, each of these starts with no value until something sets it under the
        // same key.
        this.certificateFilePath = savedStateHandle.getLiveData("KEY_CERTIFICATE_FILE_PATH");
        this.certificateFileName = savedStateHandle.getLiveData("KEY_CERTIFICATE_FILE_NAME");
        this.preRotationPhotoUri = savedStateHandle.getLiveData("KEY_PRE_ROTATION_PHOTO_URI");
        this.photoUri = savedStateHandle.getLiveData("KEY_PHOTO_URI");
        // ImagePostfixFailed.INSTANCE applies only when the handle has no value under this key
        // yet. A value already stored there takes precedence.
        MutableLiveData state = savedStateHandle.getLiveData("KEY_UI_STATE_CERTIFICATE_GENERATION", ImagePostfixFailed.INSTANCE);
        this.uiState = state;
        // This one is created here and not taken from the handle, so its value lives only as long
        // as this ViewModel.
        this.progress = new MutableLiveData();
        // Yields true only while the UI state is an ImageSaved. Any other value, null included,
        // gives false. It recomputes on each change of state while observed.
        this.mappedUiState = Transformations.map(state, uiState -> uiState instanceof ImageSaved);
    }
}
