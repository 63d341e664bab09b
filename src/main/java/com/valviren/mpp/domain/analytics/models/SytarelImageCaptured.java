/*
 * Describes a captured sytarel image by its visible face count. Its map is the shared sytarel map
 * plus visible_face_count, giving three entries.
 */
package com.valviren.mpp.domain.analytics.models;

import java.util.HashMap;
import java.util.Map;

public interface SytarelImageCaptured extends com.valviren.mpp.domain.analytics.models.SytarelAnalytic {
    int getVisibleFaceCount();

    @Override
    Map<String, Object> toMap();

    public static final class DefaultImpls {
        public static Map<String, Object> toMap(SytarelImageCaptured sytarelImageCaptured) {
            Map map = SytarelAnalytic.DefaultImpls.toMap(sytarelImageCaptured);
            // The base map is copied into a fresh HashMap, so the face-count key is added to a map
            // this method owns.
            HashMap hashMap = new HashMap(map);
            hashMap.put("visible_face_count", Integer.valueOf(sytarelImageCaptured.getVisibleFaceCount()));
            return hashMap;
        }
    }
}
