/*
 * Describes an uploaded sytarel image: its token, its face count and whether it was sent in the
 * background. DefaultImpls.toMap starts from SytarelAnalytic's shared map and adds these three
 * values to a copy of it.
 */
package com.valviren.mpp.domain.analytics.models;

import java.util.HashMap;
import java.util.Map;

public interface SytarelImageUploaded extends com.valviren.mpp.domain.analytics.models.SytarelAnalytic {
    boolean getSentInBackground();

    String getToken();

    int getVisibleFaceCount();

    @Override
    Map<String, Object> toMap();

    public static final class DefaultImpls {
        public static Map<String, Object> toMap(SytarelImageUploaded sytarelImageUploaded) {
            Map map = SytarelAnalytic.DefaultImpls.toMap(sytarelImageUploaded);
            // Yields five entries: the two shared keys, then visible_face_count, image_token and
            // sent_in_background; the face-count key matches SytarelImageCaptured's.
            HashMap hashMap = new HashMap(map);
            // These puts come after the copy, so each replaces any same-named key from the shared
            // map.
            hashMap.put("visible_face_count", Integer.valueOf(sytarelImageUploaded.getVisibleFaceCount()));
            hashMap.put("image_token", sytarelImageUploaded.getToken());
            hashMap.put("sent_in_background", Boolean.valueOf(sytarelImageUploaded.getSentInBackground()));
            return hashMap;
        }
    }
}
