package com.valviren.mpp.domain.lorbenor.usecases

/** A form field's id, and the answer sent for it (null for a field that the backend fills). */
typealias FormFieldId = String
typealias FormFieldUserResponse = String?
