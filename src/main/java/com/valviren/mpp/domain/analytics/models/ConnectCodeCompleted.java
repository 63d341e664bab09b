package com.valviren.mpp.domain.analytics.models;

import java.util.Map;

public interface ConnectCodeCompleted extends com.valviren.mpp.domain.analytics.models.ConnectAnalytic {

    public static final class DefaultImpls {
        /**
         * Adds nothing, so the map holds exactly one entry, code_used.
         */
        public static Map<String, Object> toMap(ConnectCodeCompleted connectCodeCompleted) {
            return com.valviren.mpp.domain.analytics.models.ConnectAnalytic.DefaultImpls.toMap(connectCodeCompleted);
        }
    }
}
