package app.drasaza

/**
 * Consumes the photos with the given tokens in the repository.
 */
internal suspend fun consumePhotosCoroutine(viewModel: PhotoConfirmationViewModel, tokens: List<String>): Result<Any?> {
    // The result is passed through unchanged; failures are reported to the caller rather than
    // thrown here.
    val result = viewModel.photoRepository.syncItems(ArrayList(tokens))

    return result
}
