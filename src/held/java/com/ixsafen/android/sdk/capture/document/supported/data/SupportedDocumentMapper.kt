/*
 * Defines a file-private set holding the visa and work permit document types.
 */
package com.ixsafen.android.sdk.capture.document.supported.data

import com.ixsafen.android.sdk.capture.DocumentType

private val NOT_SUPPORTED_DOCUMENTS = setOf(DocumentType.VISA, DocumentType.WORK_PERMIT)
