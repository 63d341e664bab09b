/*
 * Marks a screenshot event that extends Analytic directly, not SytarelAnalytic, so its default map
 * is a new empty one.
 */
package com.valviren.mpp.domain.analytics.models;

import java.util.HashMap;
import java.util.Map;

public interface SytarelScreenshot extends Analytic {
    @Override
    Map<String, Object> toMap();

    public static final class DefaultImpls {
        public static Map<String, Object> toMap(SytarelScreenshot sytarelScreenshot) {
            return new HashMap();
        }
    }
}
