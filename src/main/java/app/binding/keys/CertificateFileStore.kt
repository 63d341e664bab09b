/*
 * Maps a sitting ID and product ID to a PDF path under the app's private files directory, and
 * builds the manager's create, lookup, existence and delete operations on that one mapping. Each
 * per-certificate method goes through certificateFile, which creates the root and sitting
 * directories as it runs. So even a path lookup or existence check leaves empty directories
 * behind. No file content is written here.
 */
package app.binding.keys

import android.content.Context
import com.valviren.mpp.domain.certificatestore.localstorage.CertificateFileManager
import java.io.File

/**
 * [CertificateFileManager] implementation that stores certificates in a local 'certificates'
 * directory in the application's files dir.
 *
 * Directory structure:
 * /filesDir/certificates/sittingId/<prefix><first 8 characters of productId>.pdf
 */
class CertificateFileStore(
    val context: Context,
) : CertificateFileManager {
    companion object {
        const val CERTIFICATES_ROOT_PATH = "certificates"
        const val CERTIFICATE_FILENAME_PREFIX = "exampleapp_certificate_"
    }

    /**
     * Returns the certificate [File] for the given sitting ID and product ID, creating its directories if needed.
     */
    fun certificateFile(
        sittingId: String,
        productId: String,
    ): File {
        val root = File(context.filesDir, CERTIFICATES_ROOT_PATH).apply { mkdirs() }
        val sittingDir = File(root, sittingId).apply { if (!exists()) { mkdirs() } }

        // Product IDs of 9 or more characters are cut to their first 8, so "abcdefghij" becomes
        // "abcdefgh". Two IDs sharing those 8 characters therefore map to the same file.
        val shortProductId = if (productId.length >= 9) productId.substring(0, 8) else productId
        val fileName =
            "$CERTIFICATE_FILENAME_PREFIX$shortProductId.pdf"

        return File(sittingDir, fileName)
    }

    /**
     * Returns the path only: the parent directories are created, but no file is made on disk.
     */
    override fun createCertificateFile(
        sittingId: String,
        productId: String,
    ): String = certificateFile(sittingId, productId).absolutePath

    override fun deleteAllCertificates(): Boolean {
        // The root is created first and then removed with everything under it. The result is true
        // only if every deletion succeeded.
        val root = File(context.filesDir, CERTIFICATES_ROOT_PATH).apply { mkdirs() }
        return root.deleteRecursively()
    }

    override fun deleteCertificateFile(
        sittingId: String,
        productId: String,
    ) = certificateFile(sittingId, productId).delete()

    override fun deleteCertificateFiles(sittingId: String): Boolean {
        val root = File(context.filesDir, CERTIFICATES_ROOT_PATH).apply { mkdirs() }
        val sittingFile = File(root, sittingId)
        return sittingFile.deleteRecursively()
    }

    override fun getCertificateFilePath(
        sittingId: String,
        productId: String,
    ): String = certificateFile(sittingId, productId).absolutePath

    override fun isCertificateFileStored(
        sittingId: String,
        productId: String,
    ) = certificateFile(sittingId, productId).exists()
}
