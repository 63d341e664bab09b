/*
 * Describes a completed purchase for analytics and builds its event map. DefaultImpls.toMap starts
 * from the PurchaseAnalytic base map and adds entries for the product and the payment method, plus
 * the order and voucher entries when present.
 */
package com.valviren.mpp.domain.analytics.models;

import java.util.HashMap;
import java.util.Map;

public interface PurchaseCompleted extends PurchaseAnalytic {
        String getProductTitle();
        String getProductName();
        PurchasePaymentMethod getPaymentMethod();
        String getOrderId();
        String getVoucher();

        @Override
        Map<String, Object> toMap();

        final class DefaultImpls {
                public static Map<String, Object> toMap(PurchaseCompleted completed) {
                        // Copies the base map into a new HashMap before adding keys, so the base
                        // result is not written to; a key added here with the same name as a base
                        // key replaces it.
                        Map<String, Object> map = new HashMap<>(PurchaseAnalytic.DefaultImpls.toMap(completed));
                        map.put("product_title", completed.getProductTitle());
                        map.put("product_name", completed.getProductName());
                        // getPaymentMethod() must not return null, because its tag is read
                        // directly.
                        map.put("method", completed.getPaymentMethod().getTag());
                        // Optional fields are only reported when present
                        String orderId = completed.getOrderId();
                        if (orderId != null) {
                                map.put("order_id", orderId);
                        }
                        String voucher = completed.getVoucher();
                        if (voucher != null) {
                                map.put("voucher_code", voucher);
                        }
                        return map;
                }
        }
}
