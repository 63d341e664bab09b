/*
 * Singleton delete-account event; each toMap call returns a new, empty, mutable map.
 */
package com.valviren.mpp.domain.analytics.models

import api.mapping.MapConvertible

object DeleteAccount : MapConvertible {
    override fun toMap(): Map<String, Any> = hashMapOf()
}
