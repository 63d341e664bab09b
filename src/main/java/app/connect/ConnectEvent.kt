package app.connect

import api.mapping.MapConvertible

/**
 * Connect analytics event: it has a flow type and a connect code and converts to a map.
 */
interface ConnectEvent : MapConvertible {
    val flowType: ConnectFlowType2

    val connectCode: String?

    /**
     * The map every connect event shares (no file held it): its code and its flow type's value.
     */
    override fun toMap(): Map<String, Any?> = hashMapOf(
        "connect_code" to connectCode,
        "flow_type" to flowType.value
    )
}
