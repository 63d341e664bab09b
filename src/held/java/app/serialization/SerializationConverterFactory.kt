package app.serialization

import converter.Converter
import converter.ConverterFactory
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import requestbody.ViewModelLazy
import responsebody.FragmentTracker
import retrofit2.Retrofit
import serialformat.ActivityResultHandler
import java.lang.reflect.Type

/**
 * A converter factory which uses kotlinx serialization to convert objects to and from JSON.
 *
 * @param contentType media type of request bodies
 * @param serialization holder of the [Json] instance used for conversion
 */
class SerializationConverterFactory(
    private val contentType: MediaType,
    private val serialization: ActivityResultHandler
) : ConverterFactory() {
    // used for response bodies
    override fun responseConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> =
        FragmentTracker<Any>((serialization.format as Json).serializersModule.serializer(type), serialization)

    // used for request bodies
    override fun requestConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> =
        ViewModelLazy(contentType, (serialization.format as Json).serializersModule.serializer(type), serialization)
}
