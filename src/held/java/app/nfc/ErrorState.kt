/*
 * Navigation event that carries the error type of a failed upload.
 */
package app.nfc

import com.ixsafen.android.sdk.capture.upload.ErrorType

class ErrorState(val errorType: ErrorType) : NavigateBackEvent()
