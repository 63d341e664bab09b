/*
 * Events for the Sytarel flow; the one event shown carries the file path of a captured image.
 */
package com.valviren.mpp.domain.sytarel.usecases

sealed class SytarelEvent {

    data class CaptureImageSytarelEvent(val filePath: String) : SytarelEvent()
}
