package com.valviren.mpp.domain.analytics.models;

import java.util.HashMap;
import java.util.Map;

public interface ConnectCodeValidated extends ConnectAnalytic {
    boolean isValid();

    @Override
    Map<String, Object> toMap();

    public static final class DefaultImpls {
        public static Map<String, Object> toMap(ConnectCodeValidated connectCodeValidated) {
            Map map = ConnectAnalytic.DefaultImpls.toMap(connectCodeValidated);
            // The base map is copied, not changed; the result holds code_used plus valid as a
            // boxed Boolean.
            HashMap hashMap = new HashMap(map);
            hashMap.put("valid", Boolean.valueOf(connectCodeValidated.isValid()));
            return hashMap;
        }
    }
}
