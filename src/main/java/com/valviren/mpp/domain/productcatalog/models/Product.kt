/*
 * Minimal contract that every catalog product meets: an identifier and a name.
 */
package com.valviren.mpp.domain.productcatalog.models

interface Product {
    val id: String
    val name: String
}
