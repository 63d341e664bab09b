package com.valviren.mpp.domain.analytics.models;

import java.util.Map;

public interface SytarelImageUploadFailed extends com.valviren.mpp.domain.analytics.models.SytarelAnalytic {

    public static final class DefaultImpls {
        /**
         * Reports only the two shared sytarel keys; the map carries no failure detail.
         */
        public static Map<String, Object> toMap(SytarelImageUploadFailed sytarelImageUploadFailed) {
            return com.valviren.mpp.domain.analytics.models.SytarelAnalytic.DefaultImpls.toMap(sytarelImageUploadFailed);
        }
    }
}
