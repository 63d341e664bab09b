package com.valviren.mpp.domain.analytics.models;

import java.util.HashMap;
import java.util.Map;

public interface AssetDownloaderAnalytic extends Analytic {
    String getSectionId();

    String getSittingId();

    @Override
    Map<String, Object> toMap();

    public static final class DefaultImpls {
        /**
         * Keys are lowercase without underscores; WaitForAssetDownloaderAnalytic writes the same
         * keys itself and has to stay in step.
         */
        public static Map<String, Object> toMap(AssetDownloaderAnalytic assetDownloaderAnalytic) {
            HashMap hashMap = new HashMap();
            hashMap.put("sectionid", assetDownloaderAnalytic.getSectionId());
            hashMap.put("sittingid", assetDownloaderAnalytic.getSittingId());
            return hashMap;
        }
    }
}
