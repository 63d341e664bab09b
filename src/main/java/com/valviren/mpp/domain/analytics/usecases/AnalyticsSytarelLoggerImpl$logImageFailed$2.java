/*
 * Carries a failed image upload as a SytarelImageUploadFailed payload, which
 * AnalyticsSytarelLoggerImpl.logImageFailed builds and logs under CHT_FAILED_TO_UPLOAD. Only the
 * image number and the test sequence id are kept, and both are fixed at construction.
 */
package com.valviren.mpp.domain.analytics.usecases;

import com.valviren.mpp.domain.analytics.models.SytarelImageUploadFailed;

import java.util.Map;

public final class AnalyticsSytarelLoggerImpl$logImageFailed$2 implements SytarelImageUploadFailed {
    public final /* synthetic */ int capturedImageNumber;
    public final /* synthetic */ int capturedTestSequenceId;
    private final int imageNumber;
    private final int testSequenceId;

    /**
     * Both ints are stored unchecked, each into its public captured copy and into the private
     * field that its getter returns, so a zero or negative id passes through as given.
     */
    public AnalyticsSytarelLoggerImpl$logImageFailed$2(int imageNumber, int testSequenceId) {
        this.capturedImageNumber = imageNumber;
        this.capturedTestSequenceId = testSequenceId;
        this.imageNumber = imageNumber;
        this.testSequenceId = testSequenceId;
    }

    @Override // com.valviren.mpp.domain.analytics.models.SytarelImageUploadFailed
    public int getImageNumber() {
        return this.imageNumber;
    }

    @Override // com.valviren.mpp.domain.analytics.models.SytarelImageUploadFailed
    public int getTestSequenceId() {
        return this.testSequenceId;
    }

    @Override // com.valviren.mpp.domain.analytics.models.SytarelImageUploadFailed
    public Map<String, Object> toMap() {
        // Keys and layout of the map are defined by the SytarelImageUploadFailed default
        // implementation.
        return SytarelImageUploadFailed.DefaultImpls.toMap(this);
    }
}
