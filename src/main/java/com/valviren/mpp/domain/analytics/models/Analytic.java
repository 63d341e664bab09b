/*
 * Marks analytics events, each convertible to a string-keyed map of properties.
 */
package com.valviren.mpp.domain.analytics.models;

import api.mapping.MapConvertible;
import java.util.Map;

public interface Analytic extends MapConvertible {
    @Override
    Map<String, Object> toMap();
}
