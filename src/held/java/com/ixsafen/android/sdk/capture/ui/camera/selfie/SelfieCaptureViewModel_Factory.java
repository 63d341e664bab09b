/*
 * Builds SelfieCaptureViewModel objects from eleven dependencies, each of which is supplied
 * through a Provider. The constructor, or the static create method, stores the providers. Each
 * call to get() then asks every provider for a value in a fixed order and hands the results to
 * newInstance, which invokes the view model constructor. Callers that already hold the
 * dependencies can call newInstance directly and skip the providers. The only state kept is the
 * final set of provider references.
 */
package com.ixsafen.android.sdk.capture.ui.camera.selfie;

import android.os.ResultReceiver;

import com.ixsafen.android.sdk.capture.common.preferences.SharedPreferencesDataSource;
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.CaptureTracker;
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.LivenessTracker;
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.WaitingScreenTracker;
import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig;
import com.ixsafen.android.sdk.capture.internal.metadata.SdkUploadMetadataHelper;
import com.ixsafen.android.sdk.capture.internal.nfc.NfcInteractor;
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider;
import com.ixsafen.android.sdk.capture.ui.camera.CaptureUploadService;
import com.ixsafen.android.sdk.capture.utils.TimeProvider;
import com.ixsafen.javax.inject.Provider;

import vm.FetchCertificateContinuation;

/**
 * Implements FetchCertificateContinuation for SelfieCaptureViewModel, and its get() override is
 * the entry point through which that interface yields a view model.
 */
public final class SelfieCaptureViewModel_Factory implements FetchCertificateContinuation<SelfieCaptureViewModel> {
    /**
     * Each field holds a provider rather than a value, and the value is fetched again on every
     * get(). Whether two view models share a dependency therefore depends entirely on what that
     * provider returns.
     */
    private final Provider<CaptureUploadService.Factory> uploadServiceFactoryProvider;
    private final Provider<TimeProvider> timeProvider;
    private final Provider<CaptureTracker> captureTrackerProvider;
    private final Provider<LivenessTracker> livenessTrackerProvider;
    private final Provider<WaitingScreenTracker> waitingScreenTrackerProvider;
    private final Provider<SharedPreferencesDataSource> storageProvider;
    private final Provider<IxsafenRemoteConfig> ixsafenRemoteConfigProvider;
    private final Provider<SdkUploadMetadataHelper> sdkUploadMetaDataHelperProvider;
    private final Provider<NfcInteractor> nfcInteractorProvider;
    private final Provider<SchedulersProvider> schedulersProvider;
    private final Provider<ResultReceiver> mediaCallbackProvider;

    /**
     * Stores the providers exactly as given, with no null checks. A null provider is only noticed
     * when get() dereferences it.
     */
    public SelfieCaptureViewModel_Factory(Provider<CaptureUploadService.Factory> uploadServiceFactoryProvider, Provider<TimeProvider> timeProvider, Provider<CaptureTracker> captureTrackerProvider, Provider<LivenessTracker> livenessTrackerProvider, Provider<WaitingScreenTracker> waitingScreenTrackerProvider, Provider<SharedPreferencesDataSource> storageProvider, Provider<IxsafenRemoteConfig> ixsafenRemoteConfigProvider, Provider<SdkUploadMetadataHelper> sdkUploadMetaDataHelperProvider, Provider<NfcInteractor> nfcInteractorProvider, Provider<SchedulersProvider> schedulersProvider, Provider<ResultReceiver> mediaCallbackProvider) {
        this.uploadServiceFactoryProvider = uploadServiceFactoryProvider;
        this.timeProvider = timeProvider;
        this.captureTrackerProvider = captureTrackerProvider;
        this.livenessTrackerProvider = livenessTrackerProvider;
        this.waitingScreenTrackerProvider = waitingScreenTrackerProvider;
        this.storageProvider = storageProvider;
        this.ixsafenRemoteConfigProvider = ixsafenRemoteConfigProvider;
        this.sdkUploadMetaDataHelperProvider = sdkUploadMetaDataHelperProvider;
        this.nfcInteractorProvider = nfcInteractorProvider;
        this.schedulersProvider = schedulersProvider;
        this.mediaCallbackProvider = mediaCallbackProvider;
    }

    /**
     * Asks each provider once, in the same order as the parameters of newInstance, and produces a
     * new view model on every call. If any provider throws, no view model is built and the
     * providers later in the sequence are not asked.
     */
    @Override
    public SelfieCaptureViewModel get() {
        return newInstance(this.uploadServiceFactoryProvider.get(), this.timeProvider.get(), this.captureTrackerProvider.get(), this.livenessTrackerProvider.get(), this.waitingScreenTrackerProvider.get(), this.storageProvider.get(), this.ixsafenRemoteConfigProvider.get(), this.sdkUploadMetaDataHelperProvider.get(), this.nfcInteractorProvider.get(), this.schedulersProvider.get(), this.mediaCallbackProvider.get());
    }

    /**
     * A static alternative to the constructor that takes the same providers in the same order and
     * returns a new factory on each call.
     */
    public static SelfieCaptureViewModel_Factory create(Provider<CaptureUploadService.Factory> uploadServiceFactoryProvider, Provider<TimeProvider> timeProvider, Provider<CaptureTracker> captureTrackerProvider, Provider<LivenessTracker> livenessTrackerProvider, Provider<WaitingScreenTracker> waitingScreenTrackerProvider, Provider<SharedPreferencesDataSource> storageProvider, Provider<IxsafenRemoteConfig> ixsafenRemoteConfigProvider, Provider<SdkUploadMetadataHelper> sdkUploadMetaDataHelperProvider, Provider<NfcInteractor> nfcInteractorProvider, Provider<SchedulersProvider> schedulersProvider, Provider<ResultReceiver> mediaCallbackProvider) {
        return new SelfieCaptureViewModel_Factory(uploadServiceFactoryProvider, timeProvider, captureTrackerProvider, livenessTrackerProvider, waitingScreenTrackerProvider, storageProvider, ixsafenRemoteConfigProvider, sdkUploadMetaDataHelperProvider, nfcInteractorProvider, schedulersProvider, mediaCallbackProvider);
    }

    /**
     * Passes its arguments through unchanged to the SelfieCaptureViewModel constructor, in the
     * same order. Adding or removing a dependency means updating the fields, the constructor,
     * create, get and this method together, keeping that order consistent across all of them.
     */
    public static SelfieCaptureViewModel newInstance(CaptureUploadService.Factory factory, TimeProvider timeProvider, CaptureTracker captureTracker, LivenessTracker livenessTracker, WaitingScreenTracker waitingScreenTracker, SharedPreferencesDataSource sharedPreferencesDataSource, IxsafenRemoteConfig ixsafenRemoteConfig, SdkUploadMetadataHelper sdkUploadMetadataHelper, NfcInteractor nfcInteractor, SchedulersProvider schedulersProvider, ResultReceiver resultReceiver) {
        return new SelfieCaptureViewModel(factory, timeProvider, captureTracker, livenessTracker, waitingScreenTracker, sharedPreferencesDataSource, ixsafenRemoteConfig, sdkUploadMetadataHelper, nfcInteractor, schedulersProvider, resultReceiver);
    }
}
