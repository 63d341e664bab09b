/*
 * Manages files for the app, wrapping each operation in runCatching so callers get a Result
 * instead of a thrown exception. prepareFile, closeAndDelete, readText, removeDir, copyFile,
 * findFile and ensureDir resolve their paths under the Application's filesDir. writeChannel,
 * readBytes, writeAtomically and deleteFile use their paths as given. closeAndDelete and
 * writeAtomically both close and clear the shared output stream before touching files. Suspending
 * methods other than writeAtomically move their I/O onto Dispatchers.IO.
 */
package app.filecache

import android.app.Application
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.copyTo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class FileCache : KoinComponent {

  /**
   * Closed and reset to null by closeAndDelete and writeAtomically, and no method here assigns it
   * a stream.
   */
  var output: FileOutputStream? = null
  /**
   * Looked up on every call, so Koin must already be started with an Application registered.
   */
  private fun getFilesDir(): File = getKoin().get<Application>().filesDir

  /**
   * Returns the full path of a file that has just been removed if it existed, creating the parent
   * directories first, so a later write starts from an empty slot.
   */
  fun prepareFile(path: String, name: String) = runCatching {
    val dir = File(getFilesDir(), path)
    if (!dir.exists()) {
      dir.mkdirs()
    }

    val file = File(dir, name)
    if (file.exists()) {
      file.delete()
    }

    file.path
  }

  fun closeAndDelete(name: String) = runCatching {
    val file = File(getFilesDir(), name)
    output?.close()
    output = null
    // A missing file counts as success, and only a failed recursive delete becomes a failure.
    if (file.exists() && !file.deleteRecursively()) {
      throw Throwable("File null failed to delete.")
    }
  }

  suspend fun writeChannel(name: String, src: ByteReadChannel) = withContext(Dispatchers.IO) {
    runCatching {
      // name is taken as a full path, such as the one prepareFile returns, not one relative to
      // filesDir.
      val file = File(name)

      // use closes the stream even when the copy throws, and the exception still surfaces as a
      // failure.
      file.outputStream().use {
        src.copyTo(it)
      }
    }
  }

  /**
   * Reads a text from a file in the given [dir] with the given [name] using [Charsets.UTF_8].
   *
   * @returns a [Result] that either contains the file contents as a [String] or a [Result.failure] with a [Throwable]
   */
  suspend fun readText(
    dir: String,
    name: String
  ) = withContext(Dispatchers.IO) {
    runCatching {
      val file = File(getFilesDir(), "${dir}/${name}")
      file.readText()
    }
  }

  /** Removes all files in a given [dir] */
  suspend fun removeDir(dir: String) = withContext(Dispatchers.IO) {
    runCatching {
      val directory = File(getFilesDir(), dir)
      // The success value is the Boolean from deleteRecursively, so a partial delete still comes
      // back as a success holding false.
      directory.deleteRecursively()
    }
  }

  suspend fun copyFile(
    source: String,
    destination: String
  ) = withContext(Dispatchers.IO) {
    runCatching {
      val sourceFile = File(getFilesDir(), source)
      val destinationFile = File(getFilesDir(), destination)
      // copyTo does not overwrite by default, so an existing destination yields a failure with
      // FileAlreadyExistsException.
      sourceFile.copyTo(destinationFile)
    }
  }

  /** The bytes of the file at [path], a full path; null where there is none (no photo chosen gives an empty path). */
  fun readBytes(path: String): ByteArray? = File(path).takeIf { it.isFile }?.readBytes()

  fun findFile(path: String, name: String) = runCatching {
    val file = File(getFilesDir(), "${path}/${name}")
    if (file.exists()) {
      file.path
    } else {
      throw Throwable("File $name not found at $path.")
    }
  }

  fun ensureDir(path: String) = runCatching {
    val dir = File(getFilesDir(), path)
    if (!dir.exists()) {
      dir.mkdirs()
    }
    dir.path
  }

  /**
   * The encoded output goes to path plus ".temp", the original is deleted, and the temp file is
   * renamed into its place. If encode fails, the original is left untouched.
   */
  suspend fun writeAtomically(path: String) = runCatching {
    output?.close()
    output = null
    val tempFilePath = "$path.temp"
    val encoded = FeatureGroupException.encode(path, tempFilePath).getOrElse {
      throw Exception("Encoding failed for file at $path")
    }

    // The original is removed before the rename, so if the rename fails, no file remains at path
    // and the .temp file is left behind.
    if (deleteFile(path).isFailure) {
      throw IOException("Failed to delete original file at $path")
    }
    val success = File(tempFilePath).renameTo(File(path))
    if (!success) {
      throw IOException("Failed to rename $tempFilePath to $path")
    }
    encoded
  }

  fun deleteFile(path: String) = runCatching {
    val file = File(path)
    if (file.exists() && !file.deleteRecursively()) {
      throw Throwable("File ${file.name} failed to delete.")
    }
  }
}
