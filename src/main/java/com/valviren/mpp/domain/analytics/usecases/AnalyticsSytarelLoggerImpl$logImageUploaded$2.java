/*
 * Carries an uploaded image as a SytarelImageUploaded payload, which
 * AnalyticsSytarelLoggerImpl.logImageUploaded builds and logs under CHT_UPLOADED_IMAGE. It records
 * the image number, the test sequence id, an upload token and the sent-in-background flag. The
 * getters return the private fields, and toMap hands the instance to the interface default
 * implementation.
 */
package com.valviren.mpp.domain.analytics.usecases;

import com.valviren.mpp.domain.analytics.models.SytarelImageUploaded;

import java.util.Map;

public final class AnalyticsSytarelLoggerImpl$logImageUploaded$2 implements SytarelImageUploaded {
    public final /* synthetic */ int capturedImageNumber;
    /**
     * These final public copies mirror the private fields of the same names; no method in this
     * class reads them.
     */
    public final /* synthetic */ boolean capturedSentInBackground;
    public final /* synthetic */ int capturedTestSequenceId;
    public final /* synthetic */ String capturedToken;
    private final int imageNumber;
    private final boolean sentInBackground;
    private final int testSequenceId;
    private final String token;
    private int visibleFaceCount;

    /**
     * The constructor takes four values and writes each to its public captured copy and to its
     * private field; the token is kept as given, with no null or empty check.
     */
    public AnalyticsSytarelLoggerImpl$logImageUploaded$2(int imageNumber, int testSequenceId, String token, boolean sentInBackground) {
        this.capturedImageNumber = imageNumber;
        this.capturedTestSequenceId = testSequenceId;
        this.capturedToken = token;
        this.capturedSentInBackground = sentInBackground;
        this.imageNumber = imageNumber;
        this.testSequenceId = testSequenceId;
        this.token = token;
        this.sentInBackground = sentInBackground;
    }

    @Override // com.valviren.mpp.domain.analytics.models.SytarelImageUploaded
    public int getImageNumber() {
        return this.imageNumber;
    }

    @Override // com.valviren.mpp.domain.analytics.models.SytarelImageUploaded
    public boolean getSentInBackground() {
        return this.sentInBackground;
    }

    @Override // com.valviren.mpp.domain.analytics.models.SytarelImageUploaded
    public int getTestSequenceId() {
        return this.testSequenceId;
    }

    @Override // com.valviren.mpp.domain.analytics.models.SytarelImageUploaded
    public String getToken() {
        return this.token;
    }

    @Override // com.valviren.mpp.domain.analytics.models.SytarelImageUploaded
    public int getVisibleFaceCount() {
        return this.visibleFaceCount;
    }

    @Override // com.valviren.mpp.domain.analytics.models.SytarelImageUploaded
    public Map<String, Object> toMap() {
        // The resulting map is shaped by the SytarelImageUploaded default implementation, not
        // by this class.
        return SytarelImageUploaded.DefaultImpls.toMap(this);
    }
}
