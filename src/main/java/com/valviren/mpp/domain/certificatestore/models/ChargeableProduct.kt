/*
 * Extends a catalog product with the price options it can be bought under.
 */
package com.valviren.mpp.domain.certificatestore.models

import com.valviren.mpp.domain.productcatalog.models.Product

interface ChargeableProduct : Product {
    val priceOptionList: List<ProductPriceOption>
}
