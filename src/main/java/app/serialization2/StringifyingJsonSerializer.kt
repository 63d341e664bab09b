/*
 * Reads any JSON value as a string by wrapping the element's JSON text in a primitive before the
 * String serializer decodes it. Serialization is left to String's own serializer.
 */
package app.serialization2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

class StringifyingJsonSerializer() : JsonTransformingSerializer<String>(String.serializer()) {
    // The form that @Serializable(with = ...) takes has no parameters; the serializer is always String's.
    constructor(serializer: KSerializer<String>) : this()

    companion object {
        val instance = StringifyingJsonSerializer(String.serializer())
    }

    override fun transformDeserialize(element: JsonElement): JsonElement {
        // For example, the object {"a":1} becomes the string {"a":1}, and the JSON string "x"
        // becomes "x" with its quotes kept.
        return JsonPrimitive(element.toString())
    }
}
