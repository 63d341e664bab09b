/*
 * Converts CaptureSDKContextConfiguration to and from kotlinx.serialization formats as a structure
 * with one Boolean element, supportsExternalLink, at index 0. deserialize reads that element
 * either in one sequential step or by looping over element indices. It records in a bitmask
 * whether the element appeared and passes that mask to the constructor. serialize writes the
 * element every time.
 */
package analytics

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object CaptureSDKContextConfigurationSerializer : GeneratedSerializer<CaptureSDKContextConfiguration> {
  override val descriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.ixsafen.hosted.web.module.model.CaptureSDKContextConfiguration", this, 1).apply {
    // The false argument declares this element non-optional.
    addElement("supportsExternalLink", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer())

  override fun deserialize(decoder: Decoder): CaptureSDKContextConfiguration {
    val serialDesc = descriptor
    val dec = decoder.beginStructure(serialDesc)
    var supportsExternalLink: Boolean
    var seen0: Int
    // Sequential formats supply elements in descriptor order, so element 0 is read directly and
    // marked seen.
    if (dec.decodeSequentially()) { // sequential decoding protocol
      supportsExternalLink = dec.decodeBooleanElement(serialDesc, 0)
      seen0 = 0b1
    } else {
      var flag = true
      // This false is only a placeholder. If the input never holds the element, seen0 stays 0 and
      // is passed on as 0.
      supportsExternalLink = false
      seen0 = 0
      while (flag) {
        when (val index = dec.decodeElementIndex(serialDesc)) {
          // DECODE_DONE ends the loop, and any index other than 0 throws UnknownFieldException.
          CompositeDecoder.DECODE_DONE -> flag = false

          0 -> {
            supportsExternalLink = dec.decodeBooleanElement(serialDesc, 0)
            seen0 = seen0 or 0b1
          }

          else -> throw UnknownFieldException(index)
        }
      }
    }
    dec.endStructure(serialDesc)
    // Bit 0 of seen0 stands for supportsExternalLink: it is 0b1 when the element was read and 0
    // when it was absent.
    return CaptureSDKContextConfiguration(seen0, supportsExternalLink)
  }

  override fun serialize(encoder: Encoder, value: CaptureSDKContextConfiguration) {
    val serialDesc = descriptor
    val output: CompositeEncoder = encoder.beginStructure(serialDesc)
    // The value is written even when false, because nothing here checks for a default.
    output.encodeBooleanElement(serialDesc, 0, value.supportsExternalLink)
    output.endStructure(serialDesc)
  }
}
