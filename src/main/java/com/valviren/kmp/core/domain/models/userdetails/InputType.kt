package com.valviren.kmp.core.domain.models.userdetails

import kotlinx.serialization.Serializable

/**
 * An input field's kind (InputFieldDTO's input_type); no file declared it. TEXT, the one kind the code
 * names, is also the default.
 */
@Serializable
enum class InputType { TEXT }
