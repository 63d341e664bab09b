package com.valviren.mpp.domain.analytics.usecases;

import com.valviren.mpp.domain.analytics.models.SytarelScreenshot;

import java.util.Map;

/**
 * Holds no state, so the map comes wholly from the SytarelScreenshot default toMap.
 */
public final class AnalyticsSytarelLoggerImpl$logUserTakesScreenshot$2 implements SytarelScreenshot {
    @Override // com.valviren.mpp.domain.analytics.models.SytarelScreenshot
    public Map<String, Object> toMap() {
        return SytarelScreenshot.DefaultImpls.toMap(this);
    }
}
