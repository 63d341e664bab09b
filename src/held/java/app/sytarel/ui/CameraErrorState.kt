/*
 * Wraps a camera error message, returned unchanged by errorMessage and shown in toString.
 */
package app.sytarel.ui

import errors.ErrorsData

data class CameraErrorState(val error: String) : ErrorsData() {
  override fun errorMessage(): String = error

  override fun toString(): String = "CameraError(error=$error)"
}
