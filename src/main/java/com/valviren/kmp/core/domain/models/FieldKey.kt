/*
 * Enumerates six field identifiers, each serialized under the same snake_case string it carries in
 * key.
 */
package com.valviren.kmp.core.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FieldKey(val key: String) {
    @SerialName("age_group")
    AGE_GROUP("age_group"),
    @SerialName("gender")
    GENDER("gender"),
    /**
     * TTRID is written and read as test_taker_reference_id, not as its constant name.
     */
    @SerialName("test_taker_reference_id")
    TTRID("test_taker_reference_id"),
    @SerialName("connect_code")
    CONNECT_CODE("connect_code"),
    @SerialName("first_name")
    FIRST_NAME("first_name"),
    @SerialName("last_name")
    LAST_NAME("last_name"),
}
