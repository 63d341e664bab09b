/*
 * Groups a list of products of one subtype under a ProductType tag.
 */
package com.valviren.mpp.domain.productcatalog.models

interface ProductManifestWrapper<T : Product> {
    val productType: ProductType
    val productManifest: List<T>
}
