package com.valviren.mpp.domain.analytics.models;

import java.util.HashMap;
import java.util.Map;

public interface WaitForAssetDownloaderAnalytic extends com.valviren.mpp.domain.analytics.models.AssetDownloaderAnalytic {
    int getPercentageCompleted();

    @Override
    Map<String, Object> toMap();

    public static final class DefaultImpls {
        public static Map<String, Object> toMap(WaitForAssetDownloaderAnalytic waitForAssetDownloaderAnalytic) {
            // Builds its own map instead of starting from the base one, so sectionid and sittingid
            // must match AssetDownloaderAnalytic's keys exactly; the percentage goes in as an
            // Integer.
            HashMap hashMap = new HashMap();
            hashMap.put("sectionid", waitForAssetDownloaderAnalytic.getSectionId());
            hashMap.put("sittingid", waitForAssetDownloaderAnalytic.getSittingId());
            hashMap.put("percent_already_fetched", Integer.valueOf(waitForAssetDownloaderAnalytic.getPercentageCompleted()));
            return hashMap;
        }
    }
}
