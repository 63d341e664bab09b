/*
 * Base for sytarel events that carry an image number and a test sequence id. DefaultImpls.toMap
 * builds the two shared keys, and the image subtypes' helpers copy that map and add their own
 * entries.
 */
package com.valviren.mpp.domain.analytics.models;

import java.util.HashMap;
import java.util.Map;

public interface SytarelAnalytic extends Analytic {
    int getImageNumber();

    int getTestSequenceId();

    @Override
    Map<String, Object> toMap();

    public static final class DefaultImpls {
        /**
         * Shared keys for sytarel events, both stored as Integer, e.g. image_number 3 and
         * test_sequence_id 1.
         */
        public static Map<String, Object> toMap(SytarelAnalytic sytarelAnalytic) {
            // Each call builds a new map, so a caller can add to it without affecting other
            // results.
            HashMap hashMap = new HashMap();
            hashMap.put("image_number", Integer.valueOf(sytarelAnalytic.getImageNumber()));
            hashMap.put("test_sequence_id", Integer.valueOf(sytarelAnalytic.getTestSequenceId()));
            return hashMap;
        }
    }
}
