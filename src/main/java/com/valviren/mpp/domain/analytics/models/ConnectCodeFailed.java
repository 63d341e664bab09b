package com.valviren.mpp.domain.analytics.models;

import java.util.HashMap;
import java.util.Map;

public interface ConnectCodeFailed extends ConnectAnalytic {
    String getReason();

    @Override
    Map<String, Object> toMap();

    public static final class DefaultImpls {
        public static Map<String, Object> toMap(ConnectCodeFailed connectCodeFailed) {
            Map map = ConnectAnalytic.DefaultImpls.toMap(connectCodeFailed);
            // Works on a copy of the base map, so the result holds code_used plus reason.
            HashMap hashMap = new HashMap(map);
            hashMap.put("reason", connectCodeFailed.getReason());
            return hashMap;
        }
    }
}
