package app.filecache

/**
 * A piece of recorded audio, written to the open recording file by `SytarelStateStore.writeToFile`.
 */
class AudioClip(val bytes: ByteArray)
