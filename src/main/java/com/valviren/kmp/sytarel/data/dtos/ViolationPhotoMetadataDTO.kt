package com.valviren.kmp.sytarel.data.dtos

import kotlinx.serialization.Serializable

/**
 * The metadata sent with a violation photo's upload (`SytarelResourceStore` encodes it with its
 * serializer); its [box], the detected face's measure, is what the violation monitor's analytics carry.
 */
@Serializable
class ViolationPhotoMetadataDTO(val box: String)
