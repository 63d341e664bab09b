package com.valviren.kmp.sytarel.data.dtos

import kotlinx.serialization.Serializable

/**
 * The metadata sent with a violation photo's upload (`SytarelResourceStore` encodes it with its
 * serializer).
 */
@Serializable
class ViolationPhotoMetadataDTO
