/*
 * Emits the string into navigationEvents, which the state loader combines with products.
 */
package certificatestore

suspend fun CertificateStoreViewModel.emitSelection(type: String) {
    navigationEvents.emit(type)
}
