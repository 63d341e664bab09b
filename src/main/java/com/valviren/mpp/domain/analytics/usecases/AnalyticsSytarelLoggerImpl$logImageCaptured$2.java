/*
 * Carries one captured image as a SytarelImageCaptured payload, which
 * AnalyticsSytarelLoggerImpl.logImageCaptured builds and logs under CHT_CAPTURED_IMAGE. It holds
 * three ints that are fixed at construction: the image number, the test sequence id and the
 * visible face count. The getters return the private copies, and toMap hands the instance to the
 * interface default implementation.
 */
package com.valviren.mpp.domain.analytics.usecases;

import com.valviren.mpp.domain.analytics.models.SytarelImageCaptured;

import java.util.Map;

public final class AnalyticsSytarelLoggerImpl$logImageCaptured$2 implements SytarelImageCaptured {
    public final /* synthetic */ int capturedImageNumber;
    public final /* synthetic */ int capturedTestSequenceId;
    public final /* synthetic */ int capturedVisibleFaceCount;
    private final int imageNumber;
    private final int testSequenceId;
    private final int visibleFaceCount;

    /**
     * Values are stored as passed, with no range check, so a zero or negative count reaches the
     * payload unchanged; each value goes both to its public captured copy and to the private field
     * that its getter reads.
     */
    public AnalyticsSytarelLoggerImpl$logImageCaptured$2(int imageNumber, int testSequenceId, int visibleFaceCount) {
        this.capturedImageNumber = imageNumber;
        this.capturedTestSequenceId = testSequenceId;
        this.capturedVisibleFaceCount = visibleFaceCount;
        this.imageNumber = imageNumber;
        this.testSequenceId = testSequenceId;
        this.visibleFaceCount = visibleFaceCount;
    }

    @Override // com.valviren.mpp.domain.analytics.models.SytarelImageCaptured
    public int getImageNumber() {
        return this.imageNumber;
    }

    @Override // com.valviren.mpp.domain.analytics.models.SytarelImageCaptured
    public int getTestSequenceId() {
        return this.testSequenceId;
    }

    @Override // com.valviren.mpp.domain.analytics.models.SytarelImageCaptured
    public int getVisibleFaceCount() {
        return this.visibleFaceCount;
    }

    @Override // com.valviren.mpp.domain.analytics.models.SytarelImageCaptured
    public Map<String, Object> toMap() {
        // Map keys come from the SytarelImageCaptured default implementation.
        return SytarelImageCaptured.DefaultImpls.toMap(this);
    }
}
