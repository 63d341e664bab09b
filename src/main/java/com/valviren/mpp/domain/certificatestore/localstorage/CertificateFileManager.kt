/*
 * Declares file operations on stored certificates, each addressed by a sitting id and product id
 * pair, plus bulk deletes by sitting alone or for everything.
 */
package com.valviren.mpp.domain.certificatestore.localstorage

interface CertificateFileManager {
    fun createCertificateFile(sittingId: String, productId: String): String

    fun getCertificateFilePath(sittingId: String, productId: String): String

    fun isCertificateFileStored(sittingId: String, productId: String): Boolean

    fun deleteCertificateFile(sittingId: String, productId: String): Boolean

    fun deleteCertificateFiles(sittingId: String): Boolean

    fun deleteAllCertificates(): Boolean
}
