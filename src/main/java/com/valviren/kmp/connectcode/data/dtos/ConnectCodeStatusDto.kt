/*
 * Lists the states a connect code can have, each holding the text used for it in serialized form.
 */
package com.valviren.kmp.connectcode.data.dtos

import app.connectcode.serializers.ConnectCodeStatusSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ConnectCodeStatusSerializer::class)
enum class ConnectCodeStatusDto(val serializedValue: String) {
    VALID("valid"),
    EXPIRED("expired"),
    /**
     * Its serialized text is uppercase, unlike the other two.
     */
    UNKNOWN("UNKNOWN")
}
