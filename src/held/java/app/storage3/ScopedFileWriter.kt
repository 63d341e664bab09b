package app.storage3

import fileio.FileChannelHandle
import fileio.FilePath
import fileio.FileSystemHandle
import fileio.buffer
import serialization.SinkWriter

import java.io.RandomAccessFile

/**
 * Writes values to a file through [SinkWriter].
 */
class ScopedFileWriter(
    fileSystem: FileSystemHandle,
    path: FilePath,
) : ScopedWriter(fileSystem, path) {
    /**
     * Writes the [value] to the path.
     *
     * @throws IllegalStateException if this scope has already been closed.
     */
    override suspend fun write(value: Any) {
        // Checked before the file is opened, so a closed scope never creates or truncates anything
        // on disk.
        if (scope.closed.get()) {
            throw IllegalStateException("This scope has already been closed.")
        }
        FileChannelHandle(true, RandomAccessFile(path.toFile(), "rw")).use { handle ->
            handle.sink().buffer().use { sink ->
                SinkWriter.write(value, sink)
                // Flushes the channel inside the sink's use block, before the sink and handle are
                // closed.
                handle.flush()
            }
        }
    }
}
