/*
 * Sends only the base purchase fields, returned as a fresh mutable copy.
 */
package com.valviren.mpp.domain.analytics.models

public interface PurchaseIntent : PurchaseAnalytic {
    public override fun toMap(): Map<String, Any> {
        return HashMap(super.toMap())
    }
}
