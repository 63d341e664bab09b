package com.valviren.mpp.domain.analytics.models;

import java.util.Map;

/**
 * An analytics event whose properties are exposed as a map of named values.
 */
public interface Analytic {
    Map<String, Object> toMap();
}
