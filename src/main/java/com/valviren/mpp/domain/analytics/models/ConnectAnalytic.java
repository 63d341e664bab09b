package com.valviren.mpp.domain.analytics.models;

import java.util.HashMap;
import java.util.Map;

public interface ConnectAnalytic extends Analytic {
    String getConnectCode();

    @Override
    Map<String, Object> toMap();

    public static final class DefaultImpls {
        /**
         * Every connect event starts from this single code_used entry.
         */
        public static Map<String, Object> toMap(ConnectAnalytic connectAnalytic) {
            HashMap hashMap = new HashMap();
            hashMap.put("code_used", connectAnalytic.getConnectCode());
            return hashMap;
        }
    }
}
